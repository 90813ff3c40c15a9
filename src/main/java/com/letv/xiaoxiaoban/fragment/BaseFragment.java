/*
 * Base fragment that builds its view through the overridable createView hook and passes the result
 * to ClickListenerBinder with this fragment as the listener. It also stores the host activity as
 * context in onCreate, before any view is built, so subclasses can inflate with it.
 */
package com.letv.xiaoxiaoban.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ClickListenerBinder;

public class BaseFragment extends Fragment implements View.OnClickListener{
	
	public Context context;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getActivity();
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    final View result = createView(savedInstanceState, inflater, container);
	    ClickListenerBinder.bindClickListener(result, this);
	    viewCreated = true;
	    return result;
	}
	
	/**
	 * Subclasses override this hook; the default falls back to Fragment's own onCreateView.
	 */
	public View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
	
	private boolean viewCreated;

	@Override
	public void onClick(View view) {}
}
