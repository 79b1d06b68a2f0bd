/*
 * Backs a layer element with its own Android view. When the view draws, it renders the element
 * onto the view's canvas and then tells the controller that rendering is finished. Touches go to
 * the root first and then to normal view handling.
 */
package com.miui.maml.elements;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

public class LayerScreenElement extends ViewHolderScreenElement
{
	public static final String TAG_NAME = "Layer";
	private LayerView mView;
	
	public LayerScreenElement(Element ele, ScreenElementRoot root)
	{
	    super(ele, root);
	    mView = new LayerView(root.getContext().mContext);
	}

	@Override
	protected View getView()
	{
	    return mView;
	}

	private class LayerView extends View
	{

	    public LayerView(Context context)
	    {
		super(context);
	    }
	    
	    @Override
	    protected void onDraw(Canvas canvas)
	    {
		doRender(canvas);
		// This is called after doRender, so the controller learns of completion only once drawing
		// is done.
		LayerScreenElement.this.mController.doneRender();
	    }

	    @Override
	    public boolean onTouchEvent(MotionEvent event)
	    {
		// The event counts as consumed if either the root or the base view handles it.
		if(getRoot().onTouch(event) || super.onTouchEvent(event))
		    return true;
		return false;
	    }
	}
}
