// Stand-in for the CCAvenue SDK's shipping address (billing), passed to PaymentOptions.
package mumbai.dev.sdkdubai;

import java.io.Serializable;

public class ShippingAddress implements Serializable {
    public String name, address, country, state, city, telephone;

    public void setName(String v) { name = v; }
    public void setAddress(String v) { address = v; }
    public void setCountry(String v) { country = v; }
    public void setState(String v) { state = v; }
    public void setCity(String v) { city = v; }
    public void setTelephone(String v) { telephone = v; }
}
