// Stand-in for UpAds' download request: what to fetch, where to save it, its size and whom to tell.
package com.up.ads.tool.down;

public class ResQuest {
    public String url;
    public String savepath;
    public long fileSize;
    public DownQueue.ProgressCallback processCallback;
}
