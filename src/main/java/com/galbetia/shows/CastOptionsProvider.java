package com.galbetia.shows;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

/**
 * To support Google Cast within this application, this class provides the necessary
 * OptionsProvider that is used to configure the Google Cast SDK.  The class implements the
 * {@link OptionsProvider} interface.
 */
public class CastOptionsProvider implements OptionsProvider {

    /** {@inheritDoc} */
    @Override
    public CastOptions getCastOptions(Context context) {
        CastOptions.Builder castBuilder=new CastOptions.Builder();
        // The cast receiver application ID is passed to the builder as is. New options are built
        // on every call.
        castBuilder.setReceiverApplicationId("CC1AD845");
        return castBuilder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns null rather than an empty list.
        return null;
    }

}
