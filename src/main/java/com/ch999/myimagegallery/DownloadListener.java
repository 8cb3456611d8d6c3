/*
 * Callback contract for handing a clicked download's URL to the caller.
 */
package com.ch999.myimagegallery;

public interface DownloadListener {
   void onClickDownload(String url);

}
