package tv.freewheel.ad.interfaces;

import android.view.ViewGroup;

import java.util.List;

/** Stand-in for a FreeWheel ad slot. */
public interface ISlot {
    ViewGroup getBase();

    void play();

    List<?> getAdInstances();
}
