package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreferencesProcessTest {

    /** The privacy-consent values SplashActivity keeps, read back after the file is opened again. */
    @Test
    public void keepsConsentAndMapsAcrossInit() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesProcess.init(context, "ch999_pre");
        assertEquals(0, PreferencesProcess.getInt("AgreementVersion", 0));
        assertFalse(PreferencesProcess.getBoolean("AgreementAcceptance", false));
        assertNull(PreferencesProcess.getMap("is_birthday_dialog_show"));

        PreferencesProcess.putInt("AgreementVersion", 3);
        PreferencesProcess.putBoolean("AgreementAcceptance", true);
        Map<String, String> shown = new HashMap<>();
        shown.put("1024", "1");
        PreferencesProcess.putMap("is_birthday_dialog_show", shown);

        PreferencesProcess.init(context, "ch999_pre");
        assertEquals(3, PreferencesProcess.getInt("AgreementVersion", 0));
        assertTrue(PreferencesProcess.getBoolean("AgreementAcceptance", false));
        assertEquals(shown, PreferencesProcess.getMap("is_birthday_dialog_show"));
    }
}
