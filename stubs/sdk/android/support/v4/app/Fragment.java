// Stand-in for the support library's Fragment, as the chat-screen callbacks of the Alibaba IM stand-in receive it: an androidx Fragment.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
