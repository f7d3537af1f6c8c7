/*
 * Thread that URL-decodes the referrer and has the receiver parse it. It then stores the
 * receiver's utm source and the decoded referrer joined with the receiver's extra parameters.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.net.URLDecoder;

/**
 * The install-referrer receiver's worker: off the main thread, it takes the channel from the
 * referrer's utm_source and keeps the utm source and the whole referrer with the other extras.
 */
final class a extends Thread {
    private final CampaignTrackingReceiver_cm receiver;
    private final Context context;
    private final String referrer;

    a(CampaignTrackingReceiver_cm receiver, Context context, String referrer) {
        this.receiver = receiver;
        this.context = context;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        // If decoding throws, the raw referrer is kept, so parsing and saving still run.
        String decoded = referrer;
        try {
            decoded = URLDecoder.decode(referrer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must come before the saves: it fills utmSource and extraParams, which the next two lines
        // read.
        receiver.parseReferrer(context, decoded);
        CampaignTrackingReceiver_cm.saveUtmSource(context, receiver.utmSource);
        CampaignTrackingReceiver_cm.saveGpCn(context, decoded + receiver.extraParams);
    }
}
