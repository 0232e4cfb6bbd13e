/*
 * Retrofit interface that posts an AckModel body to a caller-given path, inserted into the URL
 * without escaping, and returns the wrapped ack response.
 */
package ads.network.api;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AckApi {

    @POST("{api_path}")
    Call<RspModel<AckRspModel>> postAck(@Path(value = "api_path", encoded = true) String path, @Body AckModel body);
}
