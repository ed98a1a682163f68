/*
 * Produces a device identifier string that is computed once and cached in sID. id asks MediaDrm
 * for its device-unique-id property under four scheme UUIDs in turn and converts the first byte
 * array obtained to hex. It falls back to the ANDROID_ID secure setting when all four attempts
 * throw. The method is synchronized, so concurrent first calls compute the value once.
 */
package com.alrino.blinklibrary.utilities;

import android.content.Context;
import android.media.MediaDrm;
import android.provider.Settings;

import java.util.UUID;

@SuppressWarnings("deprecation")
public class UniqueIdentifier {

    public static UUID COMMON_PSSH_UUID = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
    public static UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
    public static UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

    /**
     * Public and mutable, so a value assigned here from outside is what id returns; if the
     * ANDROID_ID fallback yields null, the next call retries the whole chain.
     */
    public static String sID = null;

    public synchronized static String id(Context context) {
        if (sID == null) {

            //Widevine
            try {
                // Constructing MediaDrm throws when the device lacks that scheme, and each catch
                // then moves on to the next UUID.
                sID = Utility.bytesToHex(new MediaDrm(WIDEVINE_UUID).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
            } catch (Exception e) {
                try {
                    //PREADY FALLBACK
                    sID = Utility.bytesToHex(new MediaDrm(PLAYREADY_UUID).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
                } catch (Exception e1) {
                    try {
                        //Clear Key Fallback
                        sID = Utility.bytesToHex(new MediaDrm(CLEARKEY_UUID).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
                    } catch (Exception e2) {
                        try {
                            //PSSH FALLBACK
                            sID = Utility.bytesToHex(new MediaDrm(COMMON_PSSH_UUID).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
                        } catch (Exception e3) {
                            // Use Android_Id
                            sID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        }
                    }
                }
            }
        }
        return sID;
    }
}
