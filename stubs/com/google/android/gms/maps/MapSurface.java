// Part of the stand-in for the Google Maps SDK (play-services-maps): the view SupportMapFragment shows in place of
// Google Play services' map. A plain ground colour, no tiles; each marker is an image placed by the Web Mercator
// projection around the camera (its bottom centre on the point); a drag pans, a tap on the ground or a marker goes to
// the map's listeners, and the + and - buttons zoom.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

final class MapSurface extends FrameLayout {
    private final float density = getResources().getDisplayMetrics().density;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final FrameLayout markerLayer;
    private final LinearLayout zoomControls;
    private GoogleMap map;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    MapSurface(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE5, 0xEC, 0xDA));
        markerLayer = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                placeMarkers();
            }
        };
        addView(markerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton("+", 1f));
        zoomControls.addView(zoomButton("-", -1f));
        zoomControls.setVisibility(GONE);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    void attach(GoogleMap map) {
        this.map = map;
    }

    void showZoomControls(boolean shown) {
        zoomControls.setVisibility(shown ? VISIBLE : GONE);
    }

    boolean zoomControlsShown() {
        return zoomControls.getVisibility() == VISIBLE;
    }

    private TextView zoomButton(String label, float step) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextSize(20);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.DKGRAY);
        button.setBackgroundColor(Color.WHITE);
        int size = (int) (40 * density);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        button.setOnClickListener(v -> map.moveCamera(CameraUpdateFactory.zoomTo(map.zoom + step)));
        return button;
    }

    /** One image a marker, in the order they were added. */
    void showMarkers() {
        markerLayer.removeAllViews();
        for (Marker marker : map.markers) {
            ImageView view = new ImageView(getContext());
            if (marker.getIcon() != null) {
                view.setImageResource(marker.getIcon().resourceId);
            } else {
                // With no icon this stub draws a plain red 16 dp dot, whose bottom centre sits on
                // the point, unlike the SDK, whose default marker is a red pin.
                ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                dot.getPaint().setColor(Color.rgb(0xD3, 0x2F, 0x2F));
                int size = (int) (16 * density);
                dot.setIntrinsicWidth(size);
                dot.setIntrinsicHeight(size);
                view.setImageDrawable(dot);
            }
            view.setContentDescription(marker.getTitle());
            view.setOnClickListener(v -> map.markerTapped(marker));
            markerLayer.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Places the markers again after the camera moved. */
    void relayout() {
        markerLayer.requestLayout();
    }

    private void placeMarkers() {
        if (map == null) return;
        for (int i = 0; i < markerLayer.getChildCount() && i < map.markers.size(); i++) {
            View view = markerLayer.getChildAt(i);
            float[] xy = toScreen(map.markers.get(i).getPosition());
            int left = Math.round(xy[0] - view.getMeasuredWidth() / 2f);
            int top = Math.round(xy[1] - view.getMeasuredHeight());
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float[] toScreen(LatLng p) {
        double size = worldSize();
        return new float[] {
            (float) ((worldX(p) - worldX(map.target)) * size + getWidth() / 2.0),
            (float) ((worldY(p) - worldY(map.target)) * size + getHeight() / 2.0)
        };
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double wx = worldX(map.target) + (x - getWidth() / 2.0) / size;
        double wy = worldY(map.target) + (y - getHeight() / 2.0) / size;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, wx * 360 - 180);
    }

    /**
     * Only a one-finger drag and a tap are handled here; pinch and double-tap zoom, which the SDK
     * map answers by default, do nothing in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    map.target = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    relayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraMoved();
                } else {
                    map.mapTapped(fromScreen(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }
}
