// Stand-in for GroMore's shown-ad eCPM info (com.bytedance.sdk.openadsdk.mediation.manager.
// MediationAdEcpmInfo). Each ad's info has its own request id; other values are what the caller
// or a test sets, eCPM "0" otherwise.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Map;
import java.util.UUID;

public class MediationAdEcpmInfo {
    public String requestId = UUID.randomUUID().toString();
    public String slotId;
    public String ecpm = "0";
    public String subChannel;
    public String sdkName;
    public String customSdkName;
    public String ritType;
    public String segmentId;
    public String abTestId;
    public String scenarioId;
    public String levelTag;
    public Integer reqBiddingType;
    public Map<String, String> customData;

    public String getRequestId() { return requestId; }
    public String getSlotId() { return slotId; }
    public String getEcpm() { return ecpm; }
    public String getSubChannel() { return subChannel; }
    public String getSdkName() { return sdkName; }
    public String getCustomSdkName() { return customSdkName; }
    public String getRitType() { return ritType; }
    public String getSegmentId() { return segmentId; }
    public String getAbTestId() { return abTestId; }
    public String getScenarioId() { return scenarioId; }
    public String getLevelTag() { return levelTag; }
    public Integer getReqBiddingType() { return reqBiddingType; }
    public Map<String, String> getCustomData() { return customData; }
}
