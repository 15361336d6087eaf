// Stand-in for Umeng share's UMImage: an image attached to a share.
package com.umeng.socialize.media;

public class UMImage {
}
