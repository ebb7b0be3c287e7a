/*
 * Lists the names of all Word records read through WordDao as WordWidget rows with alternating
 * backgrounds. The database is read once in the constructor, so words saved later show up only in
 * a new adapter. There is no click handling.
 */
package com.aldaza.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aldaza.widget.WordWidget;
import com.by.xiaowu.R;
import com.renvavik.tiantiantingge.dao.Word;
import com.renvavik.tiantiantingge.dao.WordDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WordAdapter extends BaseAdapter {

    Activity activity;
	private List<WordWidget>datas;
	
	public WordAdapter(Activity activity){
		this.activity=activity;
		
		  WordDao dao=new WordDao(this.activity);
		  // The list from all() is used directly. An empty list leaves the adapter with no rows.
		  List<Word>alldata=dao.all();
		  
		  this.datas=new ArrayList<WordWidget>();
		  
		  if(alldata.size()>0){
			  for(Iterator <Word> it=alldata.iterator();it.hasNext();){
				  Word temp=it.next();
				  // Each widget holds only the word's name.
				  WordWidget temw = new WordWidget(this.activity);
				  temw.setName(temp.getName());
				  datas.add(temw);
			  }
		  }
		
		
	}
	
	@Override
	public int getCount() {
		
		return datas.size();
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
		
		// Returns the prebuilt widget and ignores convertView.
		View temp = this.datas.get(position);
		// Even positions get flip_bottom and odd positions get flip_left.
		if (position % 2 == 0) {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_bottom);
		} else {
			temp.setBackgroundResource(R.drawable.default_ptr_flip_left);
		}
		return temp;
		
	}

}
