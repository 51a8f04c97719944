/*
 * Turns one ad show's eCPM info into a realtime revenue upload and hands it to a newly built
 * RevenueReporter. reportShowRevenue checks the upload URL, code id, eCPM and app id in that
 * order. The first failed check yields an EntryPayload that carries only an error reason; if all
 * pass, ids and ad metadata are gathered into an ImpressionRequest. Either payload is enqueued
 * with the shared static collaborators and the pending store from getPendingStore. That store is
 * one lazily created file store per process, or a fallback executor when no files directory is
 * available.
 */
package com.fenrizo.ads.gromore;

import ad.compliance.AdBridge;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class RealtimeRevenueReporter {

    /**
     * Created lazily by getPendingStore and reused afterwards; that method's class-level lock
     * serializes access.
     */
    public static FileEntryStore pendingFileStore;
    public static final ImpressionApi uploadService = ApiClient.create(ImpressionApi.class);
    public static final RevenueDefaults.Component uploadExecutor = new RevenueDefaults.Component(2);
    public static final AdSwitchHolder switchHolder = new AdSwitchHolder();
    public static final AdBridge ioCallbacks = new AdBridge(21);
    public static final RevenueDefaults.Component fallbackExecutor = new RevenueDefaults.Component(1);

    /**
     * Returns without enqueuing anything when cfg is null or the manager has no show eCPM; every
     * other path enqueues exactly one payload.
     */
    public static void reportShowRevenue(MediationBaseManager info, String codeId, String adnName, Context context, AdConfig cfg, String adType) {
        // Uses the application context when there is one, else the context as given; a null
        // context stays null.
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (cfg == null) {
            return;
        }
        AdLog.debugIf("GroMoreRevenue", cfg, "on" + adType + "AdShow reached realtime revenue reporter.");
        MediationAdEcpmInfo ecpmInfo = info == null ? null : info.getShowEcpm();
        if (ecpmInfo == null) {
            AdLog.debugIf("GroMoreRevenue", cfg, "Skip realtime revenue upload: showEcpm is null.");
            return;
        }
        AppEnvironment environment = AppEnvironment.createFrom(appContext, cfg, true);
        DeviceIdProvider deviceIds = new DeviceIdProvider(environment);
        Context envContext = environment.appContext;
        String configuredUrl = GroMoreUtils.trimToNull(null);
        // Without a valid configured URL the default realtime revenue endpoint is used.
        String uploadUrl = !GroMoreUtils.isValidUrl(configuredUrl)
                ? GroMoreUtils.buildUrl(envContext, "/api/v1/android/ad/realtime/revenue") : configuredUrl;
        EntryPayload request;
        // The check order decides the reported reason. For example, a missing code id together
        // with an unparsable eCPM reports missing_code_id, not invalid_ecpm.
        if (!GroMoreUtils.isValidUrl(uploadUrl)) {
            request = new EntryPayload(null, null, null, null, null, "invalid_upload_url");
        } else {
            String requestId = GroMoreUtils.trimToNull(ecpmInfo.getRequestId());
            String slotId = ecpmInfo.getSlotId();
            String trimmedCodeId = GroMoreUtils.trimToNull(codeId);
            // The caller's codeId wins; a blank one falls back to the slot id from the eCPM info.
            String resolvedCodeId = trimmedCodeId == null ? GroMoreUtils.trimToNull(slotId) : trimmedCodeId;
            String ecpmText = GroMoreUtils.trimToNull(ecpmInfo.getEcpm());
            BigDecimal ecpm;
            // A blank eCPM, or one that BigDecimal cannot parse such as "12.5x", leaves ecpm null
            // and leads to invalid_ecpm.
            if (ecpmText != null) {
                try {
                    ecpm = new BigDecimal(ecpmText);
                } catch (NumberFormatException e) {
                    ecpm = null;
                }
            } else {
                ecpm = null;
            }
            if (resolvedCodeId == null) {
                request = new EntryPayload(null, null, null, null, null, "missing_code_id");
            } else if (ecpm == null) {
                request = new EntryPayload(null, null, null, null, null, "invalid_ecpm");
            } else {
                String appId = environment.appId;
                if (appId == null) {
                    request = new EntryPayload(null, null, null, null, null, "missing_app_id");
                } else {
                    RequestCallbackPair state = GroMoreSdk.stateHolder;
                    GroMoreManager manager = state.request;
                    String managerOaid;
                    synchronized (manager) {
                        managerOaid = GroMoreUtils.firstNonEmpty(null, null, manager.cachedOaid);
                    }
                    // The local OAID lookup runs whenever forceRefresh is set, but its value is
                    // used only when the manager's cached OAID is blank.
                    String localOaid = environment.forceRefresh ? deviceIds.getOaid() : null;
                    String trimmedManagerOaid = GroMoreUtils.trimToNull(managerOaid);
                    String oaid = trimmedManagerOaid == null ? GroMoreUtils.trimToNull(localOaid) : trimmedManagerOaid;
                    String localAndroidId;
                    if (environment.forceRefresh) {
                        localAndroidId = deviceIds.getAndroidId();
                    } else {
                        localAndroidId = null;
                    }
                    String storedAndroidId;
                    synchronized (state.request) {
                        storedAndroidId = GroMoreUtils.pickNonEmpty(null, null);
                    }
                    String trimmedStoredAndroidId = GroMoreUtils.trimToNull(storedAndroidId);
                    // The stored id wins over the local lookup. The local Android ID is also
                    // passed to the body as a separate field.
                    String androidId = trimmedStoredAndroidId == null ? GroMoreUtils.trimToNull(localAndroidId) : trimmedStoredAndroidId;
                    String storedDeviceId;
                    synchronized (state.request) {
                        storedDeviceId = GroMoreUtils.pickNonEmpty(null, null);
                    }
                    String reportSlotId = GroMoreUtils.trimToNull(ecpmInfo.getSlotId());
                    String subChannel = GroMoreUtils.trimToNull(ecpmInfo.getSubChannel());
                    String packageName = environment.packageName;
                    String channel = environment.channel;
                    String sdkName = GroMoreUtils.trimToNull(ecpmInfo.getSdkName());
                    String customSdkName = GroMoreUtils.trimToNull(ecpmInfo.getCustomSdkName());
                    String ritType = GroMoreUtils.trimToNull(ecpmInfo.getRitType());
                    String segmentId = GroMoreUtils.trimToNull(ecpmInfo.getSegmentId());
                    String abTestId = GroMoreUtils.trimToNull(ecpmInfo.getAbTestId());
                    String scenarioId = GroMoreUtils.trimToNull(ecpmInfo.getScenarioId());
                    String levelTag = GroMoreUtils.trimToNull(ecpmInfo.getLevelTag());
                    Integer reqBiddingType = ecpmInfo.getReqBiddingType();
                    Map customData = ecpmInfo.getCustomData();
                    LinkedHashMap customValues;
                    // Copies into an insertion-ordered map, so entries keep the order given by the
                    // SDK. A null, empty or all-blank map is sent as null. A key or value that is
                    // not a String makes the cast throw, and it is not caught here.
                    if (customData != null && !customData.isEmpty()) {
                        customValues = new LinkedHashMap<>();
                        // Only entries whose key and value are both non-blank are kept.
                        for (Map.Entry entry : (Set<Map.Entry>) customData.entrySet()) {
                            String key = GroMoreUtils.trimToNull((String) entry.getKey());
                            String value = GroMoreUtils.trimToNull((String) entry.getValue());
                            if (key != null && value != null) {
                                customValues.put(key, value);
                            }
                        }
                        if (customValues.isEmpty()) {
                            customValues = null;
                        }
                    } else {
                        customValues = null;
                    }
                    // Client time in epoch milliseconds, taken when the body is built.
                    long currentTimeMillis = System.currentTimeMillis();
                    ImpressionApi.ImpressionRequest body = new ImpressionApi.ImpressionRequest(appId, requestId, resolvedCodeId, reportSlotId,
                            subChannel, ecpm, packageName, channel, oaid, androidId, localAndroidId, storedDeviceId, sdkName,
                            customSdkName, ritType, segmentId, abTestId, scenarioId, levelTag, reqBiddingType, customValues,
                            currentTimeMillis, adnName);
                    // A valid payload carries the URL, request id, resolved code id and ad type
                    // along with the body, and no error reason.
                    request = new EntryPayload(uploadUrl, requestId, resolvedCodeId, adType, body, null);
                }
            }
        }
        // A new reporter is built for each show but shares the static executor, switches,
        // callbacks and pending store. Retry delays are RevenueReporter.RETRY_DELAYS_MS passed
        // through normalizeSamples.
        new RevenueReporter(cfg, uploadExecutor, getPendingStore(appContext), switchHolder, ioCallbacks,
                SampleWeights.normalizeSamples(RevenueReporter.RETRY_DELAYS_MS), new ContextHolder(appContext, 0),
                new ContextHolder(appContext, 2)).enqueue(request);
    }

    /**
     * Synchronized on the class, so concurrent first calls create at most one file store. A null
     * context, a null application context or a null files directory each lead to the fallback.
     * Once created, the file store is returned for any later context that has a files directory,
     * whichever context created it.
     */
    public static synchronized RevenueQueue getPendingStore(Context context) {
        Context appContext;
        if (context == null) {
            appContext = null;
        } else {
            appContext = context.getApplicationContext();
        }
        File filesDir;
        if (appContext == null) {
            filesDir = null;
        } else {
            filesDir = appContext.getFilesDir();
        }
        // Without a files directory pending uploads cannot be persisted.
        if (filesDir == null) {
            return fallbackExecutor;
        }
        if (pendingFileStore == null) {
            pendingFileStore = new FileEntryStore(new File(filesDir, "gromore_revenue_pending.json"));
        }
        return pendingFileStore;
    }
}
