/*
 * Runs a search through Mp3Service for the given query and turns each hit into a MusiceItem row
 * with alternating backgrounds. A tap passes the row to a SampleBackgroundTask. The search runs
 * once in the constructor, so a new query needs a new adapter.
 */
package com.aldaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.aldaza.domain.Music;
import com.aldaza.domain.SoList;
import com.aldaza.service.Mp3Service;
import com.aldaza.task.SampleBackgroundTask;
import com.aldaza.widget.MusiceItem;
import com.by.xiaowu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchAdaPter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;

	private List<MusiceItem> musices = new ArrayList<MusiceItem>();

	public SearchAdaPter(Context context, String query) {
		this.context = context;

		// Appending "" turns the query into text, so a null query is sent as "null".
		SoList sl =Mp3Service.search(query + "");
		if (sl != null) {

			List<Music> datas = sl.getList();
			// A non-null but empty result skips the loop and shows no toast, leaving the adapter
			// empty.
			if (datas.size() > 0) {

				for (Iterator iterator = datas.iterator(); iterator.hasNext();) {
					Music mu = (Music) iterator.next();

					MusiceItem item = new MusiceItem(context);
					item.setName(mu.getName());
					item.setMusic(mu);
					item.setArt(mu.getArt());
					item.setAlbum(mu.getAlbum());
					
					musices.add(item);

				}

			}
		}
		else{
			// The toast appears only when the search returns null. It names the query the user
			// typed.
			Toast.makeText(context, "没有找到"+query+"相关的音乐", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public int getCount() {

		return musices.size();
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

		View temp = musices.get(position);
		// Alternates backgrounds: position 0 gets flip_bottom, 1 gets flip_left, 2 gets
		// flip_bottom again.
		if (position % 2 == 0) {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_bottom);
		} else {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_left);
		}
		return temp;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Animation anim = AnimationUtils.loadAnimation(this.context,
				com.renvavik.tiantianyinyue.R.anim.showanimationitem);
		view.setAnimation(anim);
		// The cast holds because getView only returns entries of musices.
		MusiceItem temp = (MusiceItem) view;

		SampleBackgroundTask task = new SampleBackgroundTask(context);
		// A fresh task is created per tap and receives the tapped row with its Music object.
		task.execute(temp);

	}
}
