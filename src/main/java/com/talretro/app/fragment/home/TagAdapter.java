package com.talretro.app.fragment.home;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;

import java.util.List;

/**
 * Rows use item_tag_text, and each string goes to holder.a with R.id.text.
 */
public class TagAdapter extends b_2<String,c_2> {
    public TagAdapter(List<String> lists){
        super(R.layout.item_tag_text,lists);
    }
    @Override
    protected void a(c_2 holder, String item) {
        holder.a(R.id.text,item);
    }
}
