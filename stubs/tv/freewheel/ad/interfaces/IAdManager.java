package tv.freewheel.ad.interfaces;

/** Stand-in for FreeWheel's ad manager interface (an ad service that can't be had here). */
public interface IAdManager {
    void setServer(String url);

    void setNetwork(int networkId);

    int getVersion();

    IAdContext newContext();
}
