package unnamed;

/**
 * The result of the ticket product/getInfoById: the coach service.
 */
public class ResultBody {
    public ProductDetail2 content;

    /**
     * Returns content, which is null when the body had none.
     */
    public ProductDetail2 getTicketProductInfo() {
        return content;
    }
}
