package channel

/** A task that AppUtils.executeTask can run (see app.ads.support.AdSupportUtils). */
interface Channel
