// Stand-in for the CCAvenue SDK's payment screen (billing): the gateway cannot be reached from
// here, so every payment ends unpaid with a failure state for the order.
package mumbai.dev.sdkdubai;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOptions extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MerchantDetails merchant = (MerchantDetails) getIntent().getSerializableExtra("merchant");
        JSONObject state = new JSONObject();
        try {
            state.put("order_id", merchant == null ? "" : merchant.order_id);
            state.put("status_code", "01");
            state.put("order_status", "Failure");
            state.put("status_message", "The payment gateway is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
        CustomModel.getInstance().changeState(state.toString());
    }
}
