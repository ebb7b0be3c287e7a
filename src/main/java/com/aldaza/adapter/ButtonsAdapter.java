/*
 * Builds four image buttons, each tagged with a type code, and opens the matching screen when one
 * is tapped in an AdapterView. The constructor creates every button up front, and getView hands
 * out those same instances. The click handler reads the tapped button's type code to pick which
 * activity to start.
 */
package com.aldaza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.aldaza.widget.TypeButton;
import com.renvavik.tiantiantingge.DownloadActivity;
import com.renvavik.tiantiantingge.SearchUI;
import com.renvavik.tiantiantingge.TypeListUI;
import com.renvavik.tiantianyinyue.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ButtonsAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	/**
	 * Buttons in display order, with type codes 3, 4, 1 and 2 at positions 0 to 3.
	 */
	List<TypeButton> bts;

	/**
	 * Activity used to build the buttons, load the animations and start the target screens for a
	 * result.
	 */
	Activity curactivity;

	public ButtonsAdapter(Activity activity) {
		this.curactivity=activity;
		bts = new ArrayList<TypeButton>();
		
		TypeButton dbutton=new TypeButton(curactivity);
		dbutton.setImageResource(R.drawable.v01);
		dbutton.setType(3);
		bts.add(dbutton);
				
		TypeButton sbutton=new TypeButton(curactivity);
		sbutton.setImageResource(R.drawable.v02);
		sbutton.setType(4);
		bts.add(sbutton);

		TypeButton china=new TypeButton(curactivity);
		china.setImageResource(R.drawable.v03);
		china.setType(1);
		bts.add(china);
		
		TypeButton global=new TypeButton(curactivity);
		global.setImageResource(com.by.xiaowu.R.drawable.left1);
		global.setType(2);
		bts.add(global);
		
		
		// nextInt(2) yields only 0 or 1, so only the first two buttons (type 3 or 4) can get the
		// show animation, and the last two never do.
		Random rd = new Random();
		int index = rd.nextInt(2);
		TypeButton bt = bts.get(index);
		Animation anim = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimation);
		bt.setAnimation(anim);

	}

	@Override
	public int getCount() {

		return bts.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Returns the prebuilt button for the position and ignores convertView, so a position
		// always shows the same instance.
		return bts.get(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 
		// The cast relies on every clicked view being a TypeButton, which holds because getView
		// only returns entries of bts.
		TypeButton bt=(TypeButton)view;
		Animation anim = AnimationUtils.loadAnimation(curactivity,
				R.anim.showanimationitem);
		view.setAnimation(anim);
		
		// Type 1 or 2 opens TypeListUI, 3 opens DownloadActivity and 4 opens SearchUI. Each passes
		// the code as the "type" extra with request code 0, and any other code does nothing.
		switch (bt.getType()) {
		 case 1:
			 Intent intent=new Intent(curactivity, TypeListUI.class);
			 intent.putExtra("type", bt.getType());
			 curactivity.startActivityForResult(intent,0);
			break;
         case 2:
        	 Intent intent2=new Intent(curactivity, TypeListUI.class);
        	 intent2.putExtra("type", bt.getType());
        	 curactivity.startActivityForResult(intent2,0);
        	 break;
         case 3:
        	 Intent intent3=new Intent(curactivity,DownloadActivity.class);
        	 intent3.putExtra("type", bt.getType());
        	 curactivity.startActivityForResult(intent3,0);
        	 break;
         case 4:
        	
			 Intent intent4 = new Intent(curactivity,SearchUI.class);
			 intent4.putExtra("type", bt.getType());
			curactivity.startActivityForResult(intent4,0);
			 break;

		default:
			break;
		}
		
		
	}

}
