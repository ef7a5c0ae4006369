package unnamed;

/**
 * Fetches the device's user agent for the ad requests.
 */
final class UserAgentThread extends Thread {
    private AdLoader loader;

    UserAgentThread(AdLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        AdLoader.fetchUserAgent(loader);
    }
}
