/*
 * Exercises the download tasks against a LocalServer on loopback: a whole file with a progress
 * dialog, resuming a partial file with a Range request, a connection cut midway, cancelling from
 * the dialog, and a text fetch parsed into a value. Each test starts MainActivity as the task's
 * context, puts bodies on the server by path, starts a task, then polls with Pages.waitUntil,
 * which sleeps and drains the main looper so callbacks posted there can run. A null done after
 * waiting means onSuccess never fired.
 */
package com.draravel.dealer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalrevan.download.FileDownloadTask;
import com.dalrevan.download.StringLoadTask;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * 300000 bytes filled with (byte) i, so a misplaced or repeated chunk changes the content;
     * 300000 / 1024 = 292.97, which the progress message shows as 293.0KB.
     */
    static final byte[] BODY = new byte[300000];

    static {
        for (int i = 0; i < BODY.length; i++) BODY[i] = (byte) i;
    }

    /**
     * Keeps the file handed to onSuccess; tests poll done to learn that the task succeeded.
     */
    static class Download extends FileDownloadTask {
        File done;

        /**
         * Lets FileDownloadTask choose the target file; the first test finds it named app.bin,
         * after the URL's last path segment.
         */
        Download(Context context, String url) {
            super(context, url);
        }

        /**
         * Gives an explicit HttpGet, target file and true; the resume test uses this form and sees
         * a Range request start at the file's existing length.
         */
        Download(Context context, String url, File file) {
            super(context, new HttpGet(url), file, true);
        }

        @Override
        protected void onSuccess(File file) {
            done = file;
        }
    }

    @Test
    public void downloadsIntoItsFileWithProgress() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/files/app.bin", BODY);
            Download task = new Download(main, server.url("/files/app.bin"));
            // The dialog is shown on start, before any bytes arrive, so it is already showing on
            // the next line.
            task.withProgressDialog(true, null).start();
            ProgressDialog dialog = task.getProgressDialog();
            assertTrue(dialog.isShowing());
            Pages.waitUntil(() -> task.done != null);
            assertEquals("app.bin", task.done.getName());
            assertArrayEquals(BODY, Files.readAllBytes(task.done.toPath()));
            // After success the dialog reports 100, keeps the final size message and has been
            // dismissed.
            assertEquals(100, dialog.getProgress());
            assertEquals("正在下载 293.0KB/293.0KB", shadowOf(dialog).getMessage().toString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void resumesAPartialFile() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/app.bin", BODY);
            File file = new File(main.getCacheDir(), "partial.bin");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Only the first 1000 bytes are on disk, so the task should ask for bytes=1000-
                // and append the remaining 299000.
                out.write(Arrays.copyOf(BODY, 1000));
            }
            Download task = new Download(main, server.url("/app.bin"), file);
            task.start();
            Pages.waitUntil(() -> task.done != null);
            // The server logs each request as path plus Range header.
            assertEquals("/app.bin bytes=1000-", server.requests.get(0));
            assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));

            // A server that ignores the range sends the whole body: the file starts over.
            server.ignoreRange = true;
            // The server now answers 200 with all 300000 bytes; appending them to the 1000 on disk
            // would give 301000, so equality shows the file was rewritten.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Arrays.copyOf(BODY, 1000));
            }
            Download again = new Download(main, server.url("/app.bin"), file);
            again.start();
            Pages.waitUntil(() -> again.done != null);
            assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void aConnectionDroppedMidwayFailsTheDownload() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/app.bin", BODY);
            // The handler sends headers with no fixed length, writes 1000 bytes and throws, so the
            // task gets a short body.
            server.cutAfter = 1000;
            Download task = new Download(main, server.url("/app.bin"));
            task.start();
            // Waits for either outcome, so a task that wrongly succeeds ends the wait instead of
            // timing out.
            Pages.waitUntil(() -> task.done != null || ShadowToast.getLatestToast() != null);
            assertEquals(null, task.done);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void stopButtonCancelsTheDownload() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/app.bin", BODY);
            // The 500 ms sleep in the handler keeps the request pending while the stop button is
            // clicked.
            server.delayMillis = 500;
            Download task = new Download(main, server.url("/app.bin"));
            task.withProgressDialog(true, null).start();
            task.getProgressDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Pages.idle();
            assertTrue(task.isCancelled());
            assertFalse(task.getProgressDialog().isShowing());
            // Sleeps past the server's delay so it answers; the idle then runs anything posted,
            // and done must still be null.
            Thread.sleep(800);
            Pages.idle();
            assertEquals(null, task.done);
        }
    }

    @Test
    public void stringLoadFetchesAndParsesText() throws Exception {
        MainActivity main = Pages.startMain();
        try (LocalServer server = new LocalServer()) {
            server.bodies.put("/n", "42".getBytes());
            // A one-element array lets the anonymous subclass store the result from its callback.
            final Integer[] result = new Integer[1];
            // The body is read as text, parseResult turns "42" into 42, and onSuccess receives
            // that value.
            new StringLoadTask<Integer>(main, server.url("/n")) {
                @Override
                protected Integer parseResult(String content) {
                    return Integer.valueOf(content);
                }

                @Override
                protected void onSuccess(Integer value) {
                    result[0] = value;
                }
            }.start();
            Pages.waitUntil(() -> result[0] != null);
            assertEquals(42, (int) result[0]);
        }
    }
}
