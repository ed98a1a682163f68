// Stand-in for the CCAvenue SDK's transaction state holder (billing): PaymentOptions writes the
// outcome as JSON and the listener is told.
package mumbai.dev.sdkdubai;

public class CustomModel {
    public interface OnCustomStateListener {
        void stateChanged();
    }

    private static final CustomModel instance = new CustomModel();
    private OnCustomStateListener listener;
    private String state;

    public static CustomModel getInstance() {
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }

    public String getState() {
        return state;
    }

    public void changeState(String state) {
        this.state = state;
        if (listener != null) listener.stateChanged();
    }
}
