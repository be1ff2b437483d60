/*
 * Turns a bid response's seatbid JSON array into a list of OfflineAd objects and a string of
 * targeting keywords. parseBidData walks each seat's bid array, fills one OfflineAd per bid
 * through fillOfflineAd, and copies prebid targeting entries into keywordsMap, then flattens that
 * map into keywords. isSuccess then reports whether any ad was collected. setSeatbid has to be
 * called before parseBidData; with seatbid null the parse only empties keywordsMap.
 */
package com.talvirio.sdk.entity;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SDKBidResponseEntity extends KSBaseEntity {
    private String id; // response id
    private String requestId;
    private String keywords;
    private Map<String, String> keywordsMap;
    /**
     * Set to true by parseBidData when any bid's targeting holds the exact key hb_cache_id;
     * parsing never sets it back to false.
     */
    private boolean containTopBid = false;
    private boolean isCriteoBid = false;

    private String criteoAdUnitId;
    private JsonArray seatbid;

    /**
     * Starts empty, and parseBidData appends without clearing, so parsing twice lists every ad
     * twice.
     */
    private List<OfflineAd> adDatas = new ArrayList<>();

    /**
     * Stamps the update time first, then copies each bid field in its own try block, so a missing
     * or non-string field is printed and skipped while the remaining fields are still read.
     */
    private void fillOfflineAd(OfflineAd offlineAd, JsonObject bid) {
        offlineAd.setUpdateTime(System.currentTimeMillis());
        try {
            String data = bid.get("adm").getAsString();
            offlineAd.setAdData(data);

            // An adm shorter than five characters yields a shorter prefix, so it is typed as data.
            String prefixFlag = data.substring(0, Math.min(5, data.length()));
            // Trimmed copy used only for the closing-tag test; the prefix above is cut from the
            // untrimmed text, so leading whitespace defeats the prefix test but not the suffix
            // test.
            String suffixFlag = data.trim();
            Log.e("AdSdk", "prefixFlag----" + prefixFlag);
            // Type 2 marks VAST markup, recognised by a case-insensitive "<vast" start or a
            // closing tag written in all lower or all upper case; for example " <vast>…</vast>"
            // fails the prefix test but passes the suffix test, and anything else becomes type 1.
            if ("<vast".equalsIgnoreCase(prefixFlag) || suffixFlag.endsWith("</vast>") || suffixFlag.endsWith("</VAST>")) {
                offlineAd.setDataType(2);//vast
            } else {
                offlineAd.setDataType(1);//data
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String adid = bid.get("adid").getAsString();
            offlineAd.setAdId(adid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String bundle = bid.get("bundle").getAsString();
            offlineAd.setBundle(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String bidderName = bid.get("bidderName").getAsString();
            offlineAd.setBidderName(bidderName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String price = bid.get("price").getAsString();
            offlineAd.setPrice(price);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The clktracks array is serialized to JSON text, its outer brackets are cut and all
            // quotes removed, so ["a","b"] becomes a,b, a comma-separated string.
            String clk = bid.getAsJsonObject("ext").getAsJsonArray("clktracks").toString();
            offlineAd.setClickTrackLinks(clk.substring(1, clk.length() - 1).replace("\"", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String dp = bid.getAsJsonObject("ext").get("deeplink").getAsString();
            offlineAd.setDeeplink(dp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String imp = bid.getAsJsonObject("ext").getAsJsonArray("imptracks").toString();
            // Same flattening as the click trackers, applied to the imptracks array.
            offlineAd.setImpTrackLinks(imp.substring(1, imp.length() - 1).replace("\"", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads the single string ext.imp, distinct from the imptracks array above.
            String impNoticeLink = bid.getAsJsonObject("ext").get("imp").getAsString();
            offlineAd.setImpNoticeLink(impNoticeLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<OfflineAd> getAdDatas() {
        return adDatas;
    }

    public String getCriteoAdUnitId() {
        return criteoAdUnitId;
    }

    public String getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public Map<String, String> getKeywordsMap() {
        return keywordsMap;
    }

    public String getRequestId() {
        return requestId;
    }

    public JsonArray getSeatbid() {
        return seatbid;
    }

    public boolean isContainTopBid() {
        return containTopBid;
    }

    public boolean isCriteoBid() {
        return isCriteoBid;
    }

    public boolean isSuccess() {
        // True only when at least one ad was collected; a null list counts as no success.
        return this.adDatas != null && this.adDatas.size() > 0 ? true : false;

    }

    /**
     * <p>
     * Description : Parse the bids into ads and keywords
     */
    public void parseBidData() {
        // Reuses and empties an existing map, so the keywords reflect only this parse.
        if (keywordsMap == null) {
            keywordsMap = new HashMap<>();
        } else {
            keywordsMap.clear();
        }
        try {
            if (this.seatbid != null) {
                for (int i = 0; i < seatbid.size(); i++) {
                    JsonObject seatbidObj = seatbid.get(i).getAsJsonObject();
                    JsonArray bids = seatbidObj.getAsJsonArray("bid");
                    if (bids == null) {
                        // bid is empty
                        continue;
                    }

                    for (int j = 0; j < bids.size(); j++) {
                        JsonObject bidObj = bids.get(j).getAsJsonObject();
                        OfflineAd offlineAd = new OfflineAd();
                        fillOfflineAd(offlineAd, bidObj);
                        adDatas.add(offlineAd);

                        JsonObject bidExtObj = null;
                        // A missing level anywhere in ext.prebid.targeting throws here and is
                        // swallowed, leaving bidExtObj null, so the bid adds an ad but no
                        // keywords.
                        try {
                            bidExtObj = bidObj.getAsJsonObject("ext").getAsJsonObject("prebid").getAsJsonObject("targeting");
                        } catch (Exception e) {
                        }
                        if (bidExtObj != null) {
                            Iterator<String> iterator = bidExtObj.keySet().iterator();
                            boolean containKeywords = false;
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                if (key.equals("hb_cache_id")) {
                                    containTopBid = true;
                                }
                                // Any key beginning with hb_cache_id, such as hb_cache_id or
                                // hb_cache_id_x, enables keyword copying, while containTopBid
                                // needs the exact key.
                                if (key.startsWith("hb_cache_id")) {
                                    containKeywords = true;
                                }
                            }

                            Iterator<String> iteratorKeywords = bidExtObj.keySet().iterator();
                            // When enabled, every targeting key of the bid is copied, not just the
                            // cache keys, and a later bid overwrites an earlier value stored under
                            // the same key.
                            if (containKeywords) {
                                // cache keywords
                                while (iteratorKeywords.hasNext()) {
                                    String key = iteratorKeywords.next();
                                    keywordsMap.put(key, bidExtObj.get(key).getAsString());
                                }
                            }
                        }
                    }
                }

                // keywordsMap convert to keywords string
                StringBuilder sb = new StringBuilder();
                // Each entry becomes key:value followed by a comma, so {a=1, b=2} gives "a:1,b:2,"
                // with a trailing comma, in the unspecified order of the HashMap; an empty map
                // gives an empty string.
                Iterator<String> iterator = keywordsMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    sb.append(key)
                            .append(":")
                            .append(keywordsMap.get(key))
                            .append(",");
                }

                keywords = sb.toString();

            }
        } catch (Exception e) {
            // Any other failure, such as a seatbid element that is not an object, abandons the
            // rest of the parse; ads already added stay in adDatas and keywords keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    public void setAdDatas(List<OfflineAd> adDatas) {
        this.adDatas = adDatas;
    }

    public void setContainTopBid(boolean containTopBid) {
        this.containTopBid = containTopBid;
    }

    public void setCriteoAdUnitId(String criteoAdUnitId) {
        this.criteoAdUnitId = criteoAdUnitId;
    }

    public void setCriteoBid(boolean criteoBid) {
        isCriteoBid = criteoBid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKeywordsMap(Map<String, String> keywordsMap) {
        this.keywordsMap = keywordsMap;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSeatbid(JsonArray seatbid) {
        this.seatbid = seatbid;
    }
}
