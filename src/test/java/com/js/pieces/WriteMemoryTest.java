/*
 * Drives the disk-filling tool under Robolectric, where a screen asks a WriteService to copy a
 * source file into a folder until it is stopped, fails or the disk is full. Tests fake the size of
 * external storage with ShadowStatFs, hand the screen a service built here through
 * setComponentNameAndServiceForBindService, and poll the bytes under WriteService.path while
 * running the main looper. WriteService's static fields (srcFileSize, mBuffer, path, mIsStop) are
 * shared between tests, so several tests set the ones they depend on before a screen opens.
 */
package com.js.pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ch999.app.UI.OnScreen;

import com.js.pieces.receiver.WriteService;
import com.js.pieces.utils.FileUtil;
import com.js.pieces.view.MainActivity;
import com.js.pieces.view.SettingActivity;
import com.js.pieces.view.WriteMemoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WriteMemoryTest {

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), running the main looper each round so that
     * work posted to the UI thread happens; the closing assert turns a timeout into a failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static long written() {
        // Only files directly in the folder count; a folder that does not exist yet gives null and
        // so a size of 0.
        File[] files = new File(WriteService.path).listFiles();
        long size = 0;
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        return size;
    }

    @Test
    public void writeScreenFillsTheDiskThroughTheServiceUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 1 << 20 = 1048576 blocks in all, of which 1 << 19 = 524288 are free and available: half
        // the disk is free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // In megabytes, as the settings test reads 16 as "16M": the source file becomes 1 MB, the
        // 1024 × 1024 bytes waited for below.
        WriteService.srcFileSize = 1;
        WriteService service = Robolectric.buildService(WriteService.class).create().get();
        // The screen's bind request gets this service's binder, so the screen drives the instance
        // created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WriteService.class), service.onBind(null));

        ActivityController<WriteMemoryActivity> controller = Robolectric.buildActivity(WriteMemoryActivity.class).setup();
        WriteMemoryActivity activity = controller.get();
        File src = new File(WriteService.srcFileName);
        waitFor(() -> src.length() >= 1024 * 1024);

        TextView confirm = activity.findViewById(R.id.btn_write_confirm);
        // The file is that long before the screen has finished making it: a tap until then is
        // answered "正在初始化数据..." and starts nothing, and the user taps again.
        OnScreen.tap(confirm);
        // Each round clears the toast before tapping again, so only a fresh "正在初始化数据..." keeps the
        // loop going; any other answer means the write started.
        for (int i = 0; i < 200 && "正在初始化数据...".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowToast.reset();
            OnScreen.tap(confirm);
        }
        // With a 1 MB source this waits for 2 MB, at least two copies.
        waitFor(() -> written() >= 2 * src.length());

        // The same button stops the write once it is running.
        OnScreen.tap(confirm);
        assertTrue(WriteService.mIsStop);
        // The copy under way when it was stopped ends; then nothing more is written.
        long[] last = {-1};
        // Done once two polls in a row see the same total; last starts at -1 so the first poll can
        // never match.
        waitFor(() -> {
            long now = written();
            boolean still = now == last[0];
            last[0] = now;
            return still;
        });
        // A settle of 300 ms, then a second look 300 ms later must find the same total.
        Thread.sleep(300);
        long stopped = written();
        Thread.sleep(300);
        assertEquals(stopped, written());
        // Winding the screen down keeps it from reaching into later tests.
        controller.pause().stop().destroy();
    }

    /** The tool's own screen (a phone's height): its first 开始, once the source file is made, writes. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void toolsFirstStartWrites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        WriteService service = Robolectric.buildService(WriteService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WriteService.class), service.onBind(null));
        // Unlike the other tests, this screen is also made visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity tool = controller.get();
        ((Spinner) tool.findViewById(R.id.sp)).setSelection(0);
        TextView init = tool.findViewById(R.id.tv_init);
        OnScreen.tap(init);
        // The init button's text changes to "重新初始化" once the source file is made, so 开始 can write
        // from here on.
        waitFor(() -> "重新初始化".equals(init.getText().toString()));
        // The baseline, so growth is judged only from what this start writes.
        long before = written();

        OnScreen.tap(tool.findViewById(R.id.tv));
        waitFor(() -> written() > before);
        OnScreen.tap(tool.findViewById(R.id.tv_stop));
        controller.pause().stop().destroy();
    }

    /** A write that fails (here its folder cannot be made) ends on the screen too: it no longer shows 暂停. */
    @Test
    public void failedWriteEndsOnTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // Same 1 MB source as the first test, so initialising ends quickly.
        WriteService.srcFileSize = 1;
        // opened afresh, not as an earlier test's screen left it
        MyApplication.getInstance().setActivityStatus(null);
        WriteService service = Robolectric.buildService(WriteService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WriteService.class), service.onBind(null));
        ActivityController<WriteMemoryActivity> controller = Robolectric.buildActivity(WriteMemoryActivity.class).setup();
        TextView confirm = controller.get().findViewById(R.id.btn_write_confirm);
        String folder = WriteService.path;
        // The source is a file, so a folder beneath it cannot be created and the write fails.
        WriteService.path = WriteService.srcFileName + File.separator + "test";
        try {
            OnScreen.tap(confirm);
            for (int i = 0; i < 200 && "正在初始化数据...".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                ShadowToast.reset();
                OnScreen.tap(confirm);
            }
            // The start was accepted at first, which the button shows as 暂停; the wait below then
            // sees the failure end it.
            assertEquals("暂停", confirm.getText().toString());
            waitFor(() -> !"暂停".equals(confirm.getText().toString()));
        } finally {
            // Put back even when an assert fails, so later tests write to the real folder.
            WriteService.path = folder;
            controller.pause().stop().destroy();
        }
    }

    /** The settings screen shows the sizes in use as soon as it opens. */
    @Test
    public void settingsShowTheCurrentSizes() {
        // 16 is shown with M and the buffer of 8 × 1024 = 8192 as "8K".
        WriteService.srcFileSize = 16;
        WriteService.mBuffer = 8 * 1024;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("16M", ((TextView) settings.findViewById(R.id.tv_setting_write_file)).getText().toString());
        assertEquals("8K", ((TextView) settings.findViewById(R.id.tv_setting_write_buffer)).getText().toString());
    }

    private static ActivityController<WriteMemoryActivity> openOnFullDisk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Of 1048576 blocks, only 1 is free and available: the disk counts as full.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1, 1);
        return Robolectric.buildActivity(WriteMemoryActivity.class).setup();
    }

    /** Opened again after the screen was closed, on a full disk: it says the shredding is done. */
    @Test
    public void writeScreenOpenedAgainOnAFullDiskSaysDone() {
        // The first opening, with half the disk free, shows no dialog; it is closed at once so the
        // second opening is a reopening.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Robolectric.buildActivity(WriteMemoryActivity.class).setup().destroy();
        openOnFullDisk();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("内存粉碎完成", message.getText().toString());
    }

    /** Confirming "done" when nothing was written leaves 开始 usable: it is not refused as deleting. */
    @Test
    public void startAfterConfirmingDoneIsNotRefusedAsDeleting() throws Exception {
        // With the folder gone, nothing counts as written before the screen opens.
        FileUtil.deleteDir(WriteService.path);
        Application app = RuntimeEnvironment.getApplication();
        WriteService service = Robolectric.buildService(WriteService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WriteService.class), service.onBind(null));
        ActivityController<WriteMemoryActivity> controller = openOnFullDisk();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = controller.get().findViewById(R.id.btn_write_confirm);
        OnScreen.tap(confirm);
        for (int i = 0; i < 200 && "正在初始化数据...".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            OnScreen.tap(confirm);
        }
        // Whatever the screen answers last, it must not refuse the start because it thinks files
        // are being deleted.
        assertNotEquals("正在删除文件,无法开始写入", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
