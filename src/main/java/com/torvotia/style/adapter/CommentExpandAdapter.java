/*
 * Shows comments as the groups of an expandable list and each comment's replies as that group's
 * children. The adapter keeps the caller's list object itself, so the add methods and any outside
 * change to that list edit the same data. The add methods append and then call
 * notifyDataSetChanged, so the list asks again for counts and views. Group and child views are
 * recycled through holders stored in each row's tag.
 */
package com.torvotia.style.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvotia.style.R;
import com.torvotia.style.bean.CommentDetailBean;
import com.torvotia.style.bean.ReplyDetailBean;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private int pageIndex = 1;
    /**
     * A comment's reply list may be null; getChildrenCount and addTheReplyData treat null as no
     * replies.
     */
    private List<CommentDetailBean> commentBeanList;

    public CommentExpandAdapter(Context context, List<CommentDetailBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as zero children. Otherwise the count is just the list size,
        // since the conditional maps any size above 0 to itself and 0 to 0: 3 replies give 3
        // children, and an empty list gives 0.
        int rid = 0;
        List<ReplyDetailBean> replyDetailBeans = commentBeanList.get(groupPosition).getReplylist();
        if (replyDetailBeans==null){
            return rid;
        }else{
            rid = commentBeanList.get(groupPosition).getReplylist().size() > 0 ? commentBeanList.get(groupPosition).getReplylist().size() : 0;
        }
        return rid;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the reply list without a null check, so it depends on being asked only for
        // children within the count from getChildrenCount, which is 0 when the list is null.
        return commentBeanList.get(groupPosition).getReplylist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group position and the child position into one long, so
        // each reply gets a distinct id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag. Otherwise the tag's holder is reused, and every field below must
        // be set again to overwrite the previous comment's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_layout, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        ImageLoaderUtils.loadCircleImage(context,commentBeanList.get(groupPosition).getPortrait_img(), R.mipmap.img_default_ivator,holder.logo);
        holder.tv_name.setText(commentBeanList.get(groupPosition).getNickname());
        // Only the year, month and day of addtime are shown, through the yyyy-MM-dd pattern.
        String date = DateUtils.timeStamp2Date(commentBeanList.get(groupPosition).getAddtime(),"yyyy-MM-dd");
        holder.tv_time.setText(date);
        holder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String name = commentBeanList.get(groupPosition).getReplylist().get(childPosition).getNickname();
        // TextUtils.isEmpty is true for both null and "", so both fall back to the placeholder
        // name. A name such as "abc" is shown as "abc:" before the reply text.
        if(!TextUtils.isEmpty(name)){
            holder.tv_name.setText(name+":");
        }else{
            holder.tv_name.setText("无名:");
        }
        holder.tv_content.setText(commentBeanList.get(groupPosition).getReplylist().get(childPosition).getContent());
        String date = DateUtils.timeStamp2Date(commentBeanList.get(groupPosition).getReplylist().get(childPosition).getAddtime(),"yyyy-MM-dd");
        holder.tv_time.setText(date);
        ImageLoaderUtils.loadCircleImage(context,commentBeanList.get(groupPosition).getReplylist().get(childPosition).getPortrait_img(), R.mipmap.img_default_ivator,holder.logo);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void addTheCommentData(CommentDetailBean commentDetailBean){
        // Null is rejected before the list is touched, so a failed call leaves the data and the
        // view unchanged. A valid comment is appended and becomes the last group.
        if(commentDetailBean==null){
            throw new IllegalArgumentException("评论数据为空!");
        }
        commentBeanList.add(commentDetailBean);
        notifyDataSetChanged();
    }


    public void addTheReplyData(ReplyDetailBean replyDetailBean,int groupPosition){
        if(replyDetailBean==null){
            throw new IllegalArgumentException("回复数据为空!");
        }
       Log.e("CommentExpandAdapter", "addTheReplyData: >>>>该刷新回复列表了:"+ replyDetailBean.toString());
       // groupPosition must name an existing comment, or get throws IndexOutOfBoundsException. If
       // the comment has no reply list yet, a new list holding only this reply is set on it;
       // otherwise the reply is appended after the existing ones.
       if(commentBeanList.get(groupPosition).getReplylist()!=null){
           commentBeanList.get(groupPosition).getReplylist().add(replyDetailBean);
       }else{
           List<ReplyDetailBean> replyDetailBeans  = new ArrayList<>();
           replyDetailBeans.add(replyDetailBean);
           commentBeanList.get(groupPosition).setReplylist(replyDetailBeans);
       }
        notifyDataSetChanged();
    }

    private void addReplyList(List<ReplyDetailBean> replydata , int groupPosition){
        if(commentBeanList.get(groupPosition).getReplylist()!=null){
            commentBeanList.get(groupPosition).getReplylist().clear();
            commentBeanList.get(groupPosition).getReplylist().addAll(replydata);
        }else{
            commentBeanList.get(groupPosition).setReplylist(replydata);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one comment row, looked up once at inflation so recycled rows skip
     * findViewById.
     */
    private class GroupHolder {
        private ImageView logo;
        private TextView tv_name, tv_time, tv_content;

        public GroupHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
        }
    }

    /**
     * Does the same caching for a reply row, using the ids from the reply layout.
     */
    private class ChildHolder {
        private ImageView logo;
        private TextView tv_time, tv_name, tv_content;

        public ChildHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.reply_item_logo);
            tv_name = (TextView) view.findViewById(R.id.reply_item_user);
            tv_content = (TextView) view.findViewById(R.id.reply_item_content);
            tv_time = (TextView) view.findViewById(R.id.reply_item_time);
        }
    }
}
