package unnamed;

/** An order to pay for, as the order request sends it. */
public class OrderInfo {
    public String orderNo;
    public String orderType;
    public String payType;
    public String price;
    public String productId;
    public String productName;
    public String productDescription;
}
