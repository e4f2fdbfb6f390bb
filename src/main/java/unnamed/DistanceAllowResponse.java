/*
 * Carries the rental distance reply; the allowed distance sits at
 * result.content.estimate_distance_allow and is read through
 * getResult().getContent().getEstimateDistanceAllow().
 */
package unnamed;

/**
 * Envelope of the rent request/distance: the distance a rental allows.
 */
public class DistanceAllowResponse {

    public String status;

    public String error_message;

    public Result result;

    public class Result {
        public Content content;

        public Content getContent() {
            return content;
        }
    }

    public class Content {
        public double estimate_distance_allow;

        /**
         * The field is a primitive double, so a reply without it reads as 0.
         */
        public double getEstimateDistanceAllow() {
            return estimate_distance_allow;
        }
    }

    public Result getResult() {
        return result;
    }
}
