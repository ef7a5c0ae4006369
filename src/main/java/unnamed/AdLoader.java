/*
 * Fetches one ad from a remote service and reports it to an AdListener. The constructor stores the
 * request fields and, for the first loader in the process, blocks while a UserAgentThread runs;
 * startLoading then launches an AdRefreshThread. fetchAds posts the ad id, size, encoded user
 * agent, store and wrapper, reads a JSON reply, downloads the image with downloadGet, calls the
 * beacon URL and gives the listener a Vector of image, link, beacon URL and text. fetchUserAgent
 * fills the static userAgent, which is cached under storageKey in Preferences, and rawUserAgent,
 * which is sent as the User-Agent header of every GET.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import DrateRio.Preferences;

public final class AdLoader {

    /**
     * URL-encoded user agent, shared by all loaders; it is sent as the ua form field and cached in
     * Preferences.
     */
    public static String userAgent = "";
    /**
     * Unencoded user agent used as the User-Agent header by downloadGet; only a fresh download in
     * fetchUserAgent sets it.
     */
    private static String rawUserAgent = "";
    private Thread userAgentThread;
    private Thread refreshThread;
    private String adUrl = "http://api.ads.example/Advertisement/1.1/GetAds";
    private String userAgentUrl = "http://api.ads.example/Advertisement/1.1/GetUserAgent?model=";
    private String setUserAgentUrl = "http://api.ads.example/Advertisement/1.1/SetUserAgent?model=";
    /**
     * The constructor overwrites these defaults; both values go into the POST body.
     */
    private int adWidth = 240;
    private int adHeight = 320;
    private Image adImage = null;
    private String adLink = "";
    private AdListener listener = null;
    private String adAid = "";
    private MIDlet midlet;
    private String showAt = "";
    /**
     * Filled from the reply's isAdFound field; fetchAds passes an ad on only when this equals
     * "true", ignoring case.
     */
    private String isAdFound = "";
    private String beaconUrl = "";
    private String text;
    /**
     * Preferences key under which the encoded user agent is cached between runs.
     */
    private String storageKey = "deviceuseragent";
    private String appStore = "other";
    private String wrapper = "";
    /**
     * Static, so only the first loader constructed runs the user-agent fetch; the count goes up
     * even when that fetch fails.
     */
    private static int userAgentFetchCount = 0;
    /**
     * Set when the user-agent download returns nothing, which stops fetchUserAgent from opening
     * the set-user-agent URL.
     */
    private boolean uaFetchFailed = false;

    /**
     * Any exception during setup is swallowed, leaving the loader with whatever fields were
     * assigned before it.
     */
    public AdLoader(MIDlet midlet, String aid, int width, int height, AdListener listener, String appStore, String wrapper) {
        try {
            this.midlet = midlet;
            this.adAid = aid;
            this.adWidth = width;
            this.adHeight = height;
            this.listener = listener;
            this.appStore = appStore;
            this.wrapper = wrapper;

            // Encode user agent for URL
            this.userAgent = urlEncode(this.userAgent);

            // Fetch user agent on the first call
            if (userAgentFetchCount == 0) {
                // join blocks the constructor until the thread ends, so the first loader is
                // returned only after the user-agent lookup has finished, whether or not it
                // succeeded.
                userAgentThread = new UserAgentThread(this);
                userAgentThread.start();
                try {
                    userAgentThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                userAgentFetchCount++;
                System.out.println("Count of getUserAgentInThread = " + userAgentFetchCount);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each call starts a new AdRefreshThread; nothing here stops one started earlier.
     */
    public final void startLoading() {
        refreshThread = new AdRefreshThread(this);
        refreshThread.start();
    }

    /**
     * Percent-encodes only space, slash, hyphen, colon and the two angle brackets; every other
     * character, '%' included, passes through. For example "a b/c" becomes "a%20b%2Fc". The output
     * never contains those six characters, so encoding an already encoded string returns it
     * unchanged, which is why the constructor can re-encode userAgent every time.
     */
    private static String urlEncode(String urlString) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < urlString.length(); i++) {
            char c = urlString.charAt(i);
            switch (c) {
                case ' ':
                    sb.append("%20");
                    break;
                case '/':
                    sb.append("%2F");
                    break;
                case '-':
                    sb.append("%2D");
                    break;
                case ':':
                    sb.append("%3A");
                    break;
                case '<':
                    sb.append("%3C");
                    break;
                case '>':
                    sb.append("%3E");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Turns a JsonException for the key into an empty string, so callers can compare the result
     * without catching.
     */
    private static String jsonField(JsonEncoder je, String key) {
        String value = "";
        try {
            value = je.getField(key);
        } catch (JsonException e) {
            value = "";
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null when the download or the decoding fails; the exception is printed and
     * swallowed.
     */
    private Image loadImage(String url) {
        Image image = null;
        System.out.println("10 " + url);
        try {
            // Download image data via GET.
            byte[] data = downloadGet(url);
            System.out.println("11" + data.toString());
            // Tests for the JPEG start-of-image marker only to log it; createImage below runs
            // either way. A null or too-short array throws here, and the catch turns that into a
            // null image.
            if (data[0] == (byte) 0xff && data[1] == (byte) 0xd8) {
                System.out.println("Image Length valid ");
            }
            System.out.println("12 1");
            image = Image.createImage(data, 0, data.length);
            System.out.println("12");
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        System.out.println("13");
        return image;
    }

    /**
     * Hands the link to the platform, which may open it in a browser; a
     * ConnectionNotFoundException is printed and ignored.
     */
    public final void openUrl(String linkUrl) {
        try {
            midlet.platformRequest(linkUrl);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the ad request to url and returns the reply body only on status 200; any other status,
     * a failed open or an exception gives null. The finally block closes the streams and the
     * connection on every path.
     */
    private byte[] fetchBytesPost(String url) {
        byte[] data = null;
        HttpConnection c = null;
        DataInputStream is = null;
        OutputStream os = null;
        int rc;
        String myUrl = "";

        try {
            try {
                c = (HttpConnection) Connector.open(url);
            } catch (IOException e) {
            } catch (Exception e) {
            }

            if (c == null) {
                return null;
            }

            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            os = c.openOutputStream();
            // Form body of aid, width, height, ua, AppStore and wrapper; ua is already URL-encoded
            // and the other values are sent as they are, e.g. aid "x" at 240x320 gives
            // "aid=x&width=240&height=320&ua=...".
            myUrl = "aid=" + this.adAid;
            myUrl = myUrl + "&width=" + this.adWidth;
            myUrl = myUrl + "&height=" + this.adHeight;
            myUrl = myUrl + "&ua=" + userAgent;
            myUrl = myUrl + "&AppStore=" + this.appStore;
            myUrl = myUrl + "&wrapper=" + this.wrapper;
            System.out.println(myUrl);
            os.write(myUrl.getBytes());
            StringBuffer finalContent = new StringBuffer();
            // Reading the response code sends the request together with the body written above.
            rc = c.getResponseCode();
            if (rc == 200) {
                is = c.openDataInputStream();
                int len;
                // getLength is -1 when the server sends no length; the body is then read byte by
                // byte until the end of the stream.
                if ((len = (int) c.getLength()) != -1) {
                    byte[] buffer = new byte[len];
                    is.readFully(buffer);
                    data = buffer;
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int ch;
                    while ((ch = is.read()) != -1) {
                        baos.write(ch);
                    }

                    data = baos.toByteArray();
                    baos.close();
                }

                is.close();
                return data;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (c != null) {
                    c.close();
                }
                System.gc();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * GETs url with rawUserAgent as User-Agent and returns the body on status 200, otherwise null;
     * fetchAds also uses it for beacon and click URLs and ignores those bodies.
     */
    private static byte[] downloadGet(String url) {
        byte[] data = null;
        HttpConnection c = null;
        DataInputStream is = null;

        try {
            try {
                c = (HttpConnection) Connector.open(url);
            } catch (IOException e) {
            } catch (Exception e) {
            }

            if (c == null) {
                return null;
            }

            c.setRequestMethod("GET");
            c.setRequestProperty("User-Agent", rawUserAgent);

            int rc = c.getResponseCode();
            int maxRedirects = 5;
            int redirectCount = 0;

            // Follow HTTP redirects up to a fixed limit
            while (redirectCount < maxRedirects && (rc == 307 || rc == 302 || rc == 301)) {
                // Follows 301, 302 and 307 through the location header and reopens with the same
                // method and header each time; if a redirect code still comes back after five
                // hops, the status is not 200 and null is returned.
                String newUrl = c.getHeaderField("location");
                c.close();
                System.gc();
                c = (HttpConnection) Connector.open(newUrl);
                c.setRequestMethod("GET");
                c.setRequestProperty("User-Agent", rawUserAgent);
                rc = c.getResponseCode();
                ++redirectCount;
            }

            if (rc == 200) {
                is = c.openDataInputStream();
                int len;
                if ((len = (int) c.getLength()) != -1) {
                    byte[] buffer = new byte[len];
                    is.readFully(buffer);
                    data = buffer;
                } else {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    int ch;
                    while ((ch = is.read()) != -1) {
                        baos.write(ch);
                    }

                    data = baos.toByteArray();
                    baos.close();
                }

                is.close();
                return data;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (c != null) {
                    c.close();
                }
                System.gc();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    /**
     * Always ends in exactly one listener call: adsReceivedError(-1) when an exception escapes the
     * inner handlers, otherwise adsReceived with the Vector, which stays empty when there is no
     * reply, the reply does not start with "{", is two characters or shorter, or isAdFound is not
     * "true".
     */
    static void fetchAds(final AdLoader adLoader) {
/**
 * Fetches ad data from the server, parses the JSON response, loads the ad image,
 * and notifies the listener.
 *
 * @param adLoader The AdLoader instance to provide context for network request
 */
        Vector ads = new Vector();
        
        try {
            String newJsonData = null;
            byte[] jsonData;
            
            if ((jsonData = adLoader.fetchBytesPost(adLoader.adUrl)) != null) {
                newJsonData = new String(jsonData);
            }
            if (newJsonData != null) {
                if (newJsonData.startsWith("{")) {
                    if (newJsonData.length() > 2) {
                        System.out.println("Json  new = " + newJsonData);
                        JsonEncoder je = null;
                        // Cleared first so that a reply which fails to parse cannot reuse the
                        // previous ad's isAdFound and beacon URL.
                        adLoader.beaconUrl = "";
                        adLoader.isAdFound = "";
                        try {
                            je = new JsonEncoder(newJsonData);
                            adLoader.adLink = jsonField(je, "url");
                            String imageUrl = jsonField(je, "image");
                            // The type field is read, but its value is not used.
                            jsonField(je, "type");
                            adLoader.text = jsonField(je, "text");
                            adLoader.showAt = jsonField(je, "ShowAt");
                            adLoader.isAdFound = jsonField(je, "isAdFound");
                            adLoader.beaconUrl = jsonField(je, "BeaconURL");
                            
                            // The image is loaded even when isAdFound is not "true"; the beacon
                            // and full-screen requests below run only if it decodes.
                            adLoader.adImage = adLoader.loadImage(imageUrl);
                            
                            if (adLoader.adImage != null) {
                                if (!adLoader.beaconUrl.equalsIgnoreCase("false") && !adLoader.beaconUrl.equalsIgnoreCase("")) {
                                    try {
                                        System.out.println("parseBeaconData = " + adLoader.beaconUrl);
                                        // A null beaconRes makes the String constructor throw, and
                                        // the catch absorbs that.
                                        byte[] beaconRes = downloadGet(adLoader.beaconUrl);
                                        String myBeaconRes = new String(beaconRes);
                                        System.out.println("Becon Resposce = " + myBeaconRes);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // For a "full" ad the click link is fetched at once and its body
                                // discarded.
                                if (adLoader.showAt.equalsIgnoreCase("full")) {
                                    downloadGet(adLoader.adLink);
                                }
                            }
                        } catch (JsonException e) {
                            System.out.println("Json Parser Ex");
                            e.printStackTrace();
                        } catch (IOException e) {
                            System.out.println("Json Parser Ex");
                            e.printStackTrace();
                        } catch (Exception e) {
                            System.out.println("Json Parser Ex");
                            e.printStackTrace();
                        }
                        System.out.println("Json Parser end");
                        // Elements go in at a fixed place, so index 0 is the image, which can be
                        // null when loading failed, 1 the link, 2 the beacon URL and 3 the text.
                        if (adLoader.isAdFound.equalsIgnoreCase("true")) {
                            ads.addElement(adLoader.adImage);
                            ads.addElement(adLoader.adLink);
                            ads.addElement(adLoader.beaconUrl);
                            ads.addElement(adLoader.text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            adLoader.listener.adsReceivedError(-1);
            return;
        }
        
        adLoader.listener.adsReceived(ads);
    }

    /**
     * Uses the Preferences cache when it holds a non-empty value; otherwise asks the server,
     * passing the encoded microedition.platform property. A non-empty reply other than "false"
     * becomes rawUserAgent, is encoded into userAgent and cached. A "false" or empty reply opens
     * the set-user-agent URL through platformRequest, unless the download failed. All exceptions
     * are swallowed.
     */
    static void fetchUserAgent(AdLoader adLoader) {
        try {
            String localUA;
            if (!(localUA = Preferences.get(adLoader.storageKey)).equalsIgnoreCase("")) {
                // The cached value is already encoded; rawUserAgent is not set from it and keeps
                // its current value.
                userAgent = localUA;
                return;
            }
            String userAgentUrl = adLoader.userAgentUrl + urlEncode(System.getProperty("microedition.platform"));
            String newJsonData = "";
            byte[] jsonData;
            if ((jsonData = downloadGet(userAgentUrl)) != null) {
                newJsonData = new String(jsonData);
            } else {
                // Download failed
                adLoader.uaFetchFailed = true;
            }
            
            if (!newJsonData.equalsIgnoreCase("false") && !newJsonData.equalsIgnoreCase("")) {
                userAgent = newJsonData;
                rawUserAgent = newJsonData; // Store raw UA for HTTP headers
                userAgent = urlEncode(userAgent);
                // Stores the encoded form, which is what the cache branch above reads back.
                Preferences.put(adLoader.storageKey, userAgent);
                return;
            }
            
            // Only attempt to set user agent if the download didn't fail
            if (!adLoader.uaFetchFailed) {
                String setUserAgentUrl = adLoader.setUserAgentUrl + urlEncode(System.getProperty("microedition.platform"));
                System.out.println("UA SET UA" + urlEncode(System.getProperty("microedition.platform")));

                try {
                    // platformRequest passes the URL to the device, which may handle it outside
                    // the application.
                    adLoader.midlet.platformRequest(setUserAgentUrl);
                } catch (ConnectionNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }

    }
}
