// Stand-in for the Zapr video SDK's ad response, which no registry here serves.
package com.redbricklane.zapr.videosdk.net;

public class VideoAdResponse {
}
