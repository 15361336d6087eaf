// Stand-in for Alibaba IM's IMSmilyCache: the IM's emoticon images, handed to notification callbacks.
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}
