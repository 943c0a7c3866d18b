/*
 * Implements the binding listener through a native method; loading the class first runs
 * wnVv.classes2Init0(658).
 */
package app.service;

import app.callback.ResultCallback;

import android.support.util.wnVv;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callback2.BindingListener;

@ServiceImpl
public class NativeImageService implements BindingListener {
	static {
		wnVv.classes2Init0(658);
	}

	@Override
	public native void O0O0Ooo(ResultCallback callback);
}
