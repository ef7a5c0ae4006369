package unnamed;

import java.util.Vector;

/**
 * Receives what AdLoader fetched: the banner image, its link, the beacon URL and the text, or an
 * error code.
 */
public interface AdListener {
    void adsReceived(Vector ads);

    void adsReceivedError(int errorCode);
}
