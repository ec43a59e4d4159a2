/*
 * Declares the ad request context methods that the AdManager stub's inner context implements.
 */
package tv.freewheel.ad.interfaces;

import android.app.Activity;

/** Stand-in for FreeWheel's ad request context. */
public interface IAdContext {
    IConstants getConstants();

    void setProfile(String profile, String globalProfile, String fallbackProfile, String customProfile);

    void addKeyValue(String key, String value);

    void setSiteSection(String id, int random, int networkId, int idType, int fallbackId);

    void addSiteSectionNonTemporalSlot(String customId, String adUnit, int width, int height, String slotProfile,
            boolean acceptCompanion, String initialAdOption, String acceptContentType, int slotOption, String compatibleDimensions);

    void setActivity(Activity activity);

    void addEventListener(String eventType, IEventListener listener);

    void submitRequest(double timeoutSeconds);

    ISlot getSlotByCustomId(String customId);
}
