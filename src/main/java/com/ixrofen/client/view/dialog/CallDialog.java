/*
 * Shows a centred call prompt built from a fixed layout with three actions: copy a fixed text to
 * the clipboard and show a toast, open the phone dialer with a fixed number, or close. Every
 * constructor centres the window. The buttons are looked up and wired in onCreate, so the button
 * fields are only set once the dialog has been created.
 */
package com.ixrofen.client.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.client.R;

public class CallDialog extends AlertDialog {
	
   private Context mContext;
   private Activity activity;
   private ExitListener exitListener;
   
   
  
	public CallDialog(Context context) {
		super(context);
		this.setmContext(context);
		setProperty();

	}

	public CallDialog(Context context, int theme) {
		super(context, theme);
		this.setmContext(context);
		setProperty();
	}

	public CallDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.setmContext(context);
		setProperty();
	}
	
	
	/**
	 * Runs from each constructor, so the position is set before the dialog is shown. Zero x and y
	 * offsets with centre gravity place it in the middle of the screen.
	 */
	private void setProperty() {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}


      @Override
      protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 setContentView(R.layout.aifa_dialog_call);
    	 
    	  sureBn = (Button) findViewById(R.id.bn_exit_exit);
    	  title_exit = (TextView) findViewById(R.id.title_exit);
    	  cancelBn   = (Button) findViewById(R.id.bn_exit_cancel);
    	  tv_copy=(TextView)findViewById(R.id.tv_copy);
    	  
    	  tv_copy.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				 // mContext is the context given to the constructor; it supplies both the
				 // clipboard service and the toast.
				 ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context. CLIPBOARD_SERVICE); //获取剪贴板管理器：
		          clipboard.setText("examplehandle"); 
		          Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
    	  
    	  
    	  sureBn.setOnClickListener(new View.OnClickListener() {

				
				@Override
				public void onClick(View v) {
					
					// The dialog is closed before the dialer starts. ACTION_DIAL only opens the
					// dialer with the number filled in and places no call, so no call permission
					// is needed.
					CallDialog.this.dismiss();
					Intent dialIntent = new Intent(Intent.ACTION_DIAL,
									Uri.parse("tel:" + "4000000000"));
							mContext.startActivity(dialIntent);
					
				}
			});
    	  
    	  cancelBn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CallDialog.this.dismiss();
			}
		});
    	 
	 }


      /**
       * Assigned in onCreate, so they are null until the dialog has been created.
       */
      private TextView title_exit;
	  private Button sureBn;
	  private Button cancelBn;
	  private TextView tv_copy;

	  
	   public ExitListener getExitListener() {
			return exitListener;
		}

		public void setExitListener(ExitListener exitListener) {
			this.exitListener = exitListener;
		}

      public Context getmContext() {
  		return mContext;
  	}

  	
	public void setmContext(Context mContext) {
  		this.mContext = mContext;
  	}

	
	public interface ExitListener{
		
	    public void onExitCallback();
	
   }
}
