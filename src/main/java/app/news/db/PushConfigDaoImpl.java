package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.PushConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PushConfigDaoImpl implements PushConfigDao {
    public final h4.z_2 __db;
    public final PushConfigInsertAdapter __insertionAdapterOfPushConfig;
    public final PushConfigDeleteAllQuery __preparedStmtOfClearPushConfig;

    public PushConfigDaoImpl(h4.z_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfPushConfig = new PushConfigInsertAdapter(roomDatabase);
        this.__preparedStmtOfClearPushConfig = new PushConfigDeleteAllQuery(roomDatabase);
    }

    @Override
    public Object clearPushConfig(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return h4.h_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                l4.f_2 statement = PushConfigDaoImpl.this.__preparedStmtOfClearPushConfig.a();
                PushConfigDaoImpl.this.__db.c();
                try {
                    statement.D();
                    PushConfigDaoImpl.this.__db.r();
                    return Unit.a;
                } finally {
                    PushConfigDaoImpl.this.__db.n();
                    PushConfigDaoImpl.this.__preparedStmtOfClearPushConfig.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllPushConfigs(kotlin.coroutines.Continuation<? super List<PushConfig>> continuation) {
        h4.d0_2 query = h4.d0_2.d("SELECT * from push_config", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return h4.h_2.a(this.__db, cancellationSignal, new Callable<List<PushConfig>>() {
            @Override
            public List<PushConfig> call() throws Exception {
                Cursor cursor = j4.b_2.b(PushConfigDaoImpl.this.__db, query);
                try {
                    int pushTypeIndex = j4.a_2.a(cursor, "push_type");
                    int pullFreqIndex = j4.a_2.a(cursor, "pull_freq");
                    int startTimeIndex = j4.a_2.a(cursor, "start_time");
                    int endTimeIndex = j4.a_2.a(cursor, "end_time");
                    int preLoadAdIndex = j4.a_2.a(cursor, "pre_load_ad");
                    int isHangIndex = j4.a_2.a(cursor, "is_hang");
                    int screenStatusIndex = j4.a_2.a(cursor, "screen_status");
                    int lightScreenIndex = j4.a_2.a(cursor, "light_screen");
                    int needSoundIndex = j4.a_2.a(cursor, "need_sound");
                    int needVibrateIndex = j4.a_2.a(cursor, "need_vibrate");
                    int maskReturnKeyIndex = j4.a_2.a(cursor, "mask_return_key");
                    int closePopWindowIndex = j4.a_2.a(cursor, "close_pop_window");
                    int useAcIndex = j4.a_2.a(cursor, "use_ac");
                    int firstDayEffectIndex = j4.a_2.a(cursor, "first_day_effect");
                    int showDetailIndex = j4.a_2.a(cursor, "show_detail");
                    int showExpireIndex = j4.a_2.a(cursor, "show_expire");
                    int updateTimeIndex = j4.a_2.a(cursor, "update_time");
                    int langscapeDisplayIndex = j4.a_2.a(cursor, "langscape_display");
                    int receptionDisplayIndex = j4.a_2.a(cursor, "reception_display");
                    int maxFlagIndex = j4.a_2.a(cursor, "max_flag");
                    int idIndex = j4.a_2.a(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String pushType = cursor.isNull(pushTypeIndex) ? null : cursor.getString(pushTypeIndex);
                        int pullFreq = cursor.getInt(pullFreqIndex);
                        long startTime = cursor.getLong(startTimeIndex);
                        long endTime = cursor.getLong(endTimeIndex);
                        int preLoadAd = cursor.getInt(preLoadAdIndex);
                        int isHang = cursor.getInt(isHangIndex);
                        int screenStatus = cursor.getInt(screenStatusIndex);
                        int lightScreen = cursor.getInt(lightScreenIndex);
                        int needSound = cursor.getInt(needSoundIndex);
                        int needVibrate = cursor.getInt(needVibrateIndex);
                        int maskReturnKey = cursor.getInt(maskReturnKeyIndex);
                        int closePopWindow = cursor.getInt(closePopWindowIndex);
                        int useAc = cursor.getInt(useAcIndex);
                        int firstDayEffect = cursor.getInt(firstDayEffectIndex);
                        int showDetail = cursor.getInt(showDetailIndex);
                        int showExpire = cursor.getInt(showExpireIndex);
                        int updateTime = cursor.getInt(updateTimeIndex);
                        int langscapeDisplay = cursor.getInt(langscapeDisplayIndex);
                        int receptionDisplay = cursor.getInt(receptionDisplayIndex);
                        int maxFlag = cursor.getInt(maxFlagIndex);
                        PushConfig pushConfig = new PushConfig(pushType, pullFreq, startTime, endTime, preLoadAd, isHang, screenStatus, lightScreen, needSound, needVibrate, maskReturnKey, closePopWindow, useAc, firstDayEffect, showDetail, showExpire, updateTime, langscapeDisplay, receptionDisplay, maxFlag);
                        pushConfig.setId(cursor.getLong(idIndex));
                        arrayList.add(pushConfig);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPushConfig(String pushType, int screenStatus, kotlin.coroutines.Continuation<? super PushConfig> continuation) {
        h4.d0_2 query = h4.d0_2.d("SELECT * from push_config where push_type = ? and screen_status =?", 2);
        if (pushType == null) {
            query.q0(1);
        } else {
            query.V(1, pushType);
        }
        CancellationSignal cancellationSignal = QuerySignals.bindInt(query, 2, screenStatus);
        return h4.h_2.a(this.__db, cancellationSignal, new Callable<PushConfig>() {
            @Override
            public PushConfig call() throws Exception {
                PushConfig pushConfig;
                Cursor cursor = j4.b_2.b(PushConfigDaoImpl.this.__db, query);
                try {
                    int pushTypeIndex = j4.a_2.a(cursor, "push_type");
                    int pullFreqIndex = j4.a_2.a(cursor, "pull_freq");
                    int startTimeIndex = j4.a_2.a(cursor, "start_time");
                    int endTimeIndex = j4.a_2.a(cursor, "end_time");
                    int preLoadAdIndex = j4.a_2.a(cursor, "pre_load_ad");
                    int isHangIndex = j4.a_2.a(cursor, "is_hang");
                    int screenStatusIndex = j4.a_2.a(cursor, "screen_status");
                    int lightScreenIndex = j4.a_2.a(cursor, "light_screen");
                    int needSoundIndex = j4.a_2.a(cursor, "need_sound");
                    int needVibrateIndex = j4.a_2.a(cursor, "need_vibrate");
                    int maskReturnKeyIndex = j4.a_2.a(cursor, "mask_return_key");
                    int closePopWindowIndex = j4.a_2.a(cursor, "close_pop_window");
                    int useAcIndex = j4.a_2.a(cursor, "use_ac");
                    int firstDayEffectIndex = j4.a_2.a(cursor, "first_day_effect");
                    int showDetailIndex = j4.a_2.a(cursor, "show_detail");
                    int showExpireIndex = j4.a_2.a(cursor, "show_expire");
                    int updateTimeIndex = j4.a_2.a(cursor, "update_time");
                    int langscapeDisplayIndex = j4.a_2.a(cursor, "langscape_display");
                    int receptionDisplayIndex = j4.a_2.a(cursor, "reception_display");
                    int maxFlagIndex = j4.a_2.a(cursor, "max_flag");
                    int idIndex = j4.a_2.a(cursor, "id");
                    if (cursor.moveToFirst()) {
                        PushConfig config = new PushConfig(cursor.isNull(pushTypeIndex) ? null : cursor.getString(pushTypeIndex), cursor.getInt(pullFreqIndex), cursor.getLong(startTimeIndex), cursor.getLong(endTimeIndex), cursor.getInt(preLoadAdIndex), cursor.getInt(isHangIndex), cursor.getInt(screenStatusIndex), cursor.getInt(lightScreenIndex), cursor.getInt(needSoundIndex), cursor.getInt(needVibrateIndex), cursor.getInt(maskReturnKeyIndex), cursor.getInt(closePopWindowIndex), cursor.getInt(useAcIndex), cursor.getInt(firstDayEffectIndex), cursor.getInt(showDetailIndex), cursor.getInt(showExpireIndex), cursor.getInt(updateTimeIndex), cursor.getInt(langscapeDisplayIndex), cursor.getInt(receptionDisplayIndex), cursor.getInt(maxFlagIndex));
                        config.setId(cursor.getLong(idIndex));
                        pushConfig = config;
                    } else {
                        pushConfig = null;
                    }
                    return pushConfig;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPushConfigs(final List<PushConfig> list, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return h4.h_2.b(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                PushConfigDaoImpl.this.__db.c();
                try {
                    PushConfigDaoImpl.this.__insertionAdapterOfPushConfig.e(list);
                    PushConfigDaoImpl.this.__db.r();
                    return Unit.a;
                } finally {
                    PushConfigDaoImpl.this.__db.n();
                }
            }
        }, continuation);
    }
}
