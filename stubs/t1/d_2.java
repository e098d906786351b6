/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK, as the game's code names it:
 * ConsentRequestParameters, built with d_2.a_2.
 */
package t1;

public class d_2 {
    final String appId;
    final boolean underAgeOfConsent;

    d_2(a_2 builder) {
        appId = builder.appId;
        underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static class a_2 {
        private String appId = null;
        private boolean underAgeOfConsent = false;

        public a_2 b(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 d(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public d_2 a() {
            return new d_2(this);
        }
    }
}
