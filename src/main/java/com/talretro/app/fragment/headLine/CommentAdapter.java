package com.talretro.app.fragment.headLine;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;

import java.util.List;

/**
 * Uses layout id 0 and an empty bind method, so no item content is filled in.
 */
public class CommentAdapter extends b_2<String,c_2>{
    public CommentAdapter(List<String> list) {
        super(0, list);
    }

    @Override
    protected void a(c_2 helper, String item) {

    }
}
