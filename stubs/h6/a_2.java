/*
 * Stand-in for the game maker's consent helper (obfuscated as h6): starts the consent flow
 * through the User Messaging Platform, then sets the ad level (1 when ads may be requested,
 * else 0) and calls onGDPRCompleted(false), or onGDPRFailure() when the consent update fails.
 */
package h6;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class a_2 implements Runnable {
    private final j_2 state;

    public a_2(j_2 state) {
        this.state = state;
    }

    @Override
    public void run() {
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(state.a);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build();
        consent.requestConsentInfoUpdate(state.a, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(state.a, formError -> {
                    state.d.a = consent.canRequestAds() ? 1 : 0;
                    state.c.onGDPRCompleted(false);
                }),
                requestError -> state.c.onGDPRFailure());
    }
}
