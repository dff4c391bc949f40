/*
 * Groups the ad request and response types, plus two empty item types that the list preferences
 * use. A request holds its ad and, once set, a listener. Its response calls that listener with the
 * ad when load runs, so setListener must be called before load. A request with no listener fails
 * inside load, and that failure comes back wrapped in a RuntimeException.
 */
package org.renbetix.sdk.core;

public final class Models {

    /**
     * Built by the ad network with the ad it serves.
     */
    public static class AdRequest {
        private final AdDisplay ad;
        private AbstractAdListener listener;

        public AdRequest(AdDisplay ad) {
            this.ad = ad;
        }

        public void setListener(AbstractAdListener listener) {
            this.listener = listener;
        }

        /**
         * A new AdResponse for this request.
         */
        public Object getResponse() {
            return new AdResponse(this);
        }
    }

    public static class AdResponse {
        private final AdRequest request;

        AdResponse(AdRequest request) {
            this.request = request;
        }

        /**
         * Hands the request's ad to its listener; what the listener throws comes back unchecked.
         */
        public void load() {
            try {
                request.listener.onLoaded(request.ad);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static class SetItem {
    }

    public static class CardItem {
    }
}
