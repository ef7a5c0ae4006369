package unnamed;

/**
 * Fetches an ad and hands it to the loader's listener.
 */
final class AdRefreshThread extends Thread {
    private AdLoader loader;

    AdRefreshThread(AdLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        AdLoader.fetchAds(loader);
    }
}
