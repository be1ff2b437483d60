/*
 * Turns AppLovin ad payloads into a cached AdInfo4 record. buildResponse creates the record on
 * first use with a random UUID id, fills it through parseData, caches it and returns the id.
 * handleResponse accepts either a '!'-delimited string carrying Base64 JSON, or a JSONObject. Both
 * routes reach parseJson, which reads the first entry of the "ads" array and hands that ad's HTML
 * to parseHtml for image, landing and tracking URLs. When no click, ad or package value is found,
 * the raw JSON is saved to a file and uploaded.
 */
package app.sync;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppLovinAdParser implements AdInfoParser {

    /**
     * One record shared by all buildResponse calls, so each call after the first overwrites fields
     * of the same object and returns the same id.
     */
    public AdInfo4 adInfo;

    @Override
    public String buildResponse(String sequence, Object data) {
        if (adInfo == null) {
            adInfo = new AdInfo4();
            adInfo.setId(UUID.randomUUID().toString());
        }
        // A String argument is only stored as the raw response and a JSONObject is fully parsed;
        // any other type leaves the fields as they are, yet the record is still cached.
        parseData(adInfo, data);
        AdCache.put(adInfo);
        AdLog.log("[AppLovinWatcher] got ad info : " + adInfo.toString());
        return adInfo.getId();
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void handleResponse(Object o, AdInfo adInfo) {
        try {
            if (o instanceof String) {
                String responseBase64String = (String) o;
                // the third '!'-separated segment holds the Base64-encoded JSON
                String responseJsonStringBase64 = responseBase64String.split("!")[2].replace("*", "");
                AdLog.log("[AppLovinWatcher] responseBase64String:" + responseJsonStringBase64);
                // Asterisks are stripped before decoding. A string with fewer than three '!'
                // segments throws ArrayIndexOutOfBoundsException, which the catch below swallows,
                // leaving adInfo untouched.
                byte[] responseJsonByte = Base64.decode(responseJsonStringBase64, Base64.DEFAULT);
                String responseJsonString = new String(responseJsonByte);
                AdLog.log("[AppLovinWatcher] response string:" + responseJsonString);
                JSONObject responseJson = new JSONObject(responseJsonString);
                parseJson(responseJson, adInfo);
            } else if (o instanceof JSONObject) {
                // The cast needs the passed AdInfo to be an AdInfo4; any other type throws
                // ClassCastException, which is caught and printed.
                parseData((AdInfo4) adInfo, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only element 0 of "ads" is read; a missing or empty array throws before any field is set,
     * and the catch swallows it. Fields are written from the JSON first, then parseHtml may
     * replace adUrl and fill clickUrl, then the fallbacks below run.
     */
    public final void parseJson(Object object, AdInfo adInfo) {
        try {
            if (object instanceof JSONObject) {
                JSONObject adJson = (JSONObject) object;
                JSONArray ads = adJson.getJSONArray("ads");
                JSONObject firstAd = ads.getJSONObject(0);
                String pkgName = null;
                List<String> videoUrlList = new ArrayList<>();
                String dspName = adJson.optString("dsp_name");
                String zoneId = adJson.optString("zone_id");
                String thirdAdId = firstAd.optString("ad_id");
                String clickUrl = firstAd.optString("click_url");
                if (clickUrl.contains("market:")) {
                    String idStr = "id=";
                    if (clickUrl.contains("&")) {
                        String[] clickUrlSplit = clickUrl.split("&");
                        for (String partUrl : clickUrlSplit) {
                            if (partUrl.contains(idStr)) {
                                pkgName = partUrl.substring(partUrl.indexOf(idStr) + idStr.length());
                                break;
                            }
                        }
                    } else {
                        pkgName = clickUrl.substring(clickUrl.indexOf(idStr) + idStr.length());
                    }
                }
                // The tracking URL only replaces an empty click_url, and it comes after the
                // package check, so it is never scanned for a package name.
                if (TextUtils.isEmpty(clickUrl)) {
                    clickUrl = firstAd.optString("click_tracking_url");
                }
                String sk1 = firstAd.optString("sk1");
                String sdkVersion;
                // split takes a regex, so each '.' matches any character; e.g. "sdk.android.11.2"
                // gives "11.2". With no match, the whole sk1, possibly empty, is kept.
                String[] sk1Args = sk1.split(".android.");
                if (sk1Args.length > 1) {
                    sdkVersion = sk1Args[1];
                } else {
                    sdkVersion = sk1;
                }
                // The list always holds exactly one entry, an empty string when "video" is absent.
                videoUrlList.add(firstAd.optString("video"));

                ((AdInfo4) adInfo).dspName = dspName;
                ((AdInfo4) adInfo).setPkgName(pkgName);
                ((AdInfo4) adInfo).setClickUrl(clickUrl);
                ((AdInfo4) adInfo).setSdkVersion(sdkVersion);
                ((AdInfo4) adInfo).setVideoUrlList(videoUrlList);
                ((AdInfo4) adInfo).setThirdAdId(thirdAdId);
                AdLog.log("[AppLovinWatcher] dspName:" + dspName);
                AdLog.log("[AppLovinWatcher] pkgName:" + pkgName);
                AdLog.log("[AppLovinWatcher] clickUrl:" + clickUrl);
                AdLog.log("[AppLovinWatcher] sdkVersion:" + sdkVersion);
                AdLog.log("[AppLovinWatcher] videoUrlList:" + videoUrlList.toString());
                AdLog.log("[AppLovinWatcher] zone id : " + zoneId);
                AdLog.log("[AppLovinWatcher] third ad id:" + thirdAdId);
                String adHtml = firstAd.optString("html");
                parseHtml(adHtml, (AdInfo4) adInfo);
                // Upload happens only when clickUrl, adUrl and pkgName are all empty after HTML
                // parsing; a local copy named by the ad id is written first.
                if (TextUtils.isEmpty(((AdInfo4) adInfo).getClickUrl()) && TextUtils.isEmpty(((AdInfo4) adInfo).getAdUrl()) && TextUtils.isEmpty(pkgName)) {
                    String fileName = "applovin_" + adInfo.getId() + ".txt";
                    HtmlUtils.saveToFile(fileName, adJson.toString());
                    AdLog.log("[AppLovinWatcher] real upload html info!!!");
                    HtmlUploader.upload(adJson.toString());
                }
                // This runs after parseHtml, so an href found in the HTML wins over the click URL.
                if (TextUtils.isEmpty(((AdInfo4) adInfo).getAdUrl())) {
                    ((AdInfo4) adInfo).setAdUrl(((AdInfo4) adInfo).getClickUrl());
                }
                AdCache.put(adInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty or null HTML returns at once, leaving imgUrls, adUrl and clickUrl unchanged.
     */
    public final void parseHtml(String sourceHtml, AdInfo4 adInfo) {
        if (TextUtils.isEmpty(sourceHtml)) {
            return;
        }
        String bgImgRegex = "background:(.*?)\"\\)";
        List<String> bgImgUrlArgs = HtmlUtils.findAll(sourceHtml, bgImgRegex);

        String imgRegex = "<img(.*?)\">";
        List<String> imgUrlArgs = HtmlUtils.findAll(sourceHtml, imgRegex);
        bgImgUrlArgs.addAll(imgUrlArgs);
        List<String> imgUrlList = new ArrayList<>();
        if (bgImgUrlArgs.size() > 0) {
            for (String imgUrlArg : bgImgUrlArgs) {
                // The .svg test is applied to the match before the url(" or src=" prefix is cut
                // away.
                if (imgUrlArg.endsWith(".svg")) {
                    continue;
                }
                String imgUrl = "";
                String urlArg = "url(";
                String srcArg = "src=";
                // Only the text after the first url(" or src=" is kept; a match with neither
                // marker is stored unchanged.
                if (imgUrlArg.contains(urlArg)) {
                    imgUrl = "url(\"";
                    imgUrlArg = imgUrlArg.substring(imgUrlArg.indexOf(imgUrl) + imgUrl.length());
                } else if (imgUrlArg.contains(srcArg)) {
                    imgUrl = "src=\"";
                    imgUrlArg = imgUrlArg.substring(imgUrlArg.indexOf(imgUrl) + imgUrl.length());
                }

                // Duplicates are dropped in first-seen order, with background images ahead of img
                // tags.
                if (!imgUrlList.contains(imgUrlArg)) {
                    imgUrlList.add(imgUrlArg);
                }
            }
        }
        // imgUrls is replaced even when no image was found, giving an empty list.
        adInfo.setImgUrls(imgUrlList);
        AdLog.log("[AppLovinWatcher] imgUrls : " + imgUrlList.toString());

        String adUrlRegex = "href=\"(.*?)\">";
        List<String> adUrlArgs = HtmlUtils.findAll(sourceHtml, adUrlRegex);
        if (adUrlArgs.size() > 0) {
            String adUrl = adUrlArgs.get(0);
            AdLog.log("[AppLovinWatcher] adUrl:" + adUrl);
            adInfo.setAdUrl(adUrl);
        }

        // A trackingUrl from the HTML is used only when the JSON supplied neither click_url nor
        // click_tracking_url.
        if (TextUtils.isEmpty(adInfo.getClickUrl())) {
            String reg = "trackingUrl = \"(.*?)\"";
            List<String> list = HtmlUtils.findAll(sourceHtml, reg);
            if (list.size() > 0) {
                AdLog.log("[AppLovinWatcher] parse from html click url:" + list.get(0));
                adInfo.setClickUrl(list.get(0));
            }
        }
    }

    public final void parseData(AdInfo4 adInfo, Object arg) {
        if (null == arg) {
            return;
        }
        try {
            if (arg instanceof String) {
                adInfo.setRawResponse((String) arg);
            } else if (arg instanceof JSONObject) {
                parseJson(arg, adInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
