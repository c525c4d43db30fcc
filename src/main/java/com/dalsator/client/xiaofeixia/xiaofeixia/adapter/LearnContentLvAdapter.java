/*
 * Shows posts in two row layouts: a compact one for posts whose channel code is "info", and a
 * fuller one for all others. It also keeps the list in step with favour, collect, reply and
 * removal changes. getView picks the layout through getItemViewType, takes a recycled row's holder
 * from its tag, then fills the views; buildTitle supplies the title for both layouts. In the 我的收藏
 * list each row is a horizontal scroll view whose swipe reveals a delete button. The shared fields
 * isSwiped and swipedView carry swipe state across rows and hold back content clicks while a row
 * is swiped. A successful delete posts a PostHolder on EventBus and then removes the post from
 * items.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.CollectPost;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostCarrier;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostHolder;
import com.dalsator.client.xiaofeixia.xiaofeixia.events.PostWrapper;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.AddPostShareEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.JianghuPostListInfo;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.PostAttachments;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Click;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyImgSpan;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LearnContentLvAdapter extends MBaseAdapter<JianghuPostListInfo> {

    /**
     * The two values getItemViewType returns. They must lie in 0..VIEW_TYPE_COUNT-1 for the list
     * to recycle rows by type.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ZIXUN = 0;
    private static final int VIEW_TYPE_COUNT = 2;
    private Context context;
    private String listType;//标记列表类型：搜索结果、问答、培训、我的收藏
    /**
     * Receives the row position when a row's content area is clicked while nothing is swiped; when
     * null, clicks do nothing.
     */
    public Click clickListener;
    /**
     * Type of the row getView is currently building. It is overwritten at the start of each call
     * and read only within that call.
     */
    private int viewType;
    /**
     * Shared by all rows. It is set on any move event and when a row snaps open. It is cleared
     * when a row snaps closed or resetScroll closes a scrolled recycled row. Content clicks are
     * ignored while it is true.
     */
    private boolean isSwiped;
    /**
     * The last row whose touch reached the snap step. The next press in any row scrolls it closed.
     * Nothing here ever clears it.
     */
    private View swipedView;
    /**
     * Width in pixels given to each row's content view on inflation. The touch code reveals the
     * delete button by scrolling one button-width past this content.
     */
    private int contentWidth;

    public void setClickListener(Click clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Leaves listType null. Rows then get no swipe delete and no category prefix, and show the
     * creation time. Compact rows show the category in the time slot instead.
     */
    public LearnContentLvAdapter(Context context, int width) {
        super(context, null);
        this.context = context;
        contentWidth = width;
    }

    /**
     * Any type other than the strings compared in this class behaves exactly like the null
     * listType of the other constructor.
     */
    public LearnContentLvAdapter(Context context, String type, int width) {
        super(context, null);
        this.context = context;
        listType = type;
        contentWidth = width;

    }

    /**
     * Only a channel code equal to "info" selects the compact TYPE_ZIXUN layout; a null or any
     * other code gives TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        //判断是否是资讯
        if (items.get(position).getChannelCode() != null
                && items.get(position).getChannelCode().equals("info")) {
            return TYPE_ZIXUN;
        } else {
            return TYPE_NORMAL;
        }

    }

    /**
     * Must match the number of distinct values getItemViewType returns. Otherwise the list could
     * hand a row of one layout to the other type, and the tag cast in getView would fail.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        viewType = getItemViewType(position);
        ViewHolder holder = null;
        ViewHolderZixun holderZixun = null;
        // A new row is inflated for its type, gets its content width, and stores its holder as the
        // tag; a recycled row returns its holder from the tag. From here on exactly one of holder
        // and holderZixun is non-null, matching viewType.
        if (convertView == null) {
            if (viewType == TYPE_ZIXUN) {
                convertView = layoutInflater.inflate(R.layout.item_lv_zixun, viewGroup, false);
                holderZixun = new ViewHolderZixun(convertView);
                // Set only when the row is inflated; recycled rows keep the width they got then.
                holderZixun.content.getLayoutParams().width = contentWidth;
                convertView.setTag(holderZixun);
            } else {
                convertView = layoutInflater.inflate(R.layout.item_lv_jianghucontent_spannablestring, viewGroup, false);
                holder = new ViewHolder(convertView);
                holder.content.getLayoutParams().width = contentWidth;
                convertView.setTag(holder);
            }

        } else {
            if (viewType == TYPE_ZIXUN) {
                holderZixun = (ViewHolderZixun) convertView.getTag();
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        if (viewType == TYPE_ZIXUN) {
            // In the collection list the compact row's time slot shows the collected time.
            // Elsewhere it shows the category, or a single space when the category is null.
            if (listType != null && listType.equals("我的收藏")) {
                holderZixun.tvTime.setText(MyDateTime.getInstance().getShortTime(items.get(position).getCollectedTime()));
            } else {
                if (items.get(position).getCategory() != null) {
                    holderZixun.tvTime.setText(items.get(position).getCategory() + "");
                } else {
                    holderZixun.tvTime.setText(" ");
                }
            }
            // Counts are joined with "" so a String is passed; an int alone would pick
            // setText(int) and be looked up as a string resource.
            holderZixun.tvReadCount.setText(items.get(position).getViewCount() + "");
            holderZixun.tvReplyCount.setText(items.get(position).getReplyCount() + "");
            holderZixun.tvZixuntitle.setText(buildTitle(position));
            if (items.get(position).getAttachments() != null && items.get(position).getAttachments().size() > 0) {
                MyUniversalImageLoaderUtil.initImage(items.get(position).getAttachments().get(0).getThumbnail(), holderZixun.ivZixun);
            } else {
                MyUniversalImageLoaderUtil.initImage(" ", holderZixun.ivZixun);
            }
            // The listener is replaced on each bind so it captures this call's position; a
            // recycled row therefore deletes its current post. "0" is passed on as CollectPost's
            // del argument.
            holderZixun.rlDeleteCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeleteCollect(items.get(position).getPostId() + "", "0");
                }
            });
            // In the collection list the whole row handles the swipe. A press closes the row
            // opened before. A move marks the list as swiped and leaves the event unconsumed so
            // the scroll view can move. Press and release then snap this row open or closed.
            if (listType != null && listType.equals("我的收藏")) {
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Down and up both break to the snap step below, while move and every
                        // other action return false without consuming the event.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (swipedView != null) {
                                    // The open row may be of the other layout, so its holder type is unknown here.
                                    ((HorizontalScrollView) swipedView.findViewById(R.id.hsv)).smoothScrollTo(0, 0);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Any move, however small, sets the flag, which blocks the content
                                // click until a snap or reset clears it.
                                isSwiped = true;
                                return false;
                            default:
                                return false;
                        }
                        //按滑出的距离决定展开还是收起删除按钮
                        ViewHolderZixun holderZixun = (ViewHolderZixun) v.getTag();
                        // Recorded even when the row snaps closed, so the next press in any row
                        // scrolls this one to 0 again.
                        swipedView = v;
                        int scrollX = holderZixun.hSView.getScrollX();
                        int width = holderZixun.rlDeleteCollect.getWidth();
                        // Snaps to the nearer end. With a 200 px delete button, scrollX 99 closes
                        // the row and 100 opens it to 200. width / 2 is integer division, so a 201
                        // px button also splits at 100.
                        if (scrollX < width / 2) {
                            holderZixun.hSView.smoothScrollTo(0, 0);
                            isSwiped = false;
                        } else {
                            holderZixun.hSView.smoothScrollTo(width, 0);
                            isSwiped = true;
                        }
                        // Returning true means the row view's own onTouchEvent does not receive
                        // down and up.
                        return true;
                    }


                });
                // A recycled row may still be scrolled open from its earlier item. It is jumped
                // back to 0 without animation, and isSwiped is cleared only in that case.
                resetScroll(holderZixun.hSView);
            } else {
                // Outside the collection list the scroll view's listener consumes each touch it
                // gets, so the view never scrolls. It also lets the parent list intercept again.
                // The delete button is hidden.
                holderZixun.hSView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);

                        return true;
                    }
                });
                holderZixun.rlDeleteCollect.setVisibility(View.GONE);
            }
            // Reports the position only while no swipe is in progress, so a drag that moves a row
            // is not also taken as a click.
            holderZixun.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSwiped) {
                        if (clickListener != null)
                            clickListener.onClick(position);

                    }
                }
            });

        } else {
            // In search and 问答 lists the first row hides the separator line and every later row
            // shows it; other list types never change it.
            if (listType != null && (listType.equals("search") || listType.equals("问答"))) {
                if (position == 0) {
                    holder.viewLine.setVisibility(View.GONE);
                } else {
                    holder.viewLine.setVisibility(View.VISIBLE);
                }

            }
            // Event and training posts hide the author block; every other channel, including a
            // null code, shows it.
            if (items.get(position).getChannelCode() != null
                    && (items.get(position).getChannelCode().equals("event") || items.get(position).getChannelCode().equals("training"))) {
                holder.llEgent.setVisibility(View.GONE);

            } else {
                holder.llEgent.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(buildTitle(position));

            // When there is no overlay the image is cleared, so a recycled row does not keep the
            // previous post's overlay. It is set INVISIBLE, which keeps its space in the layout.
            if (items.get(position).getOverlay() != null) {
                holder.imgAnswer.setVisibility(View.VISIBLE);
                MyUniversalImageLoaderUtil.initImage(items.get(position).getOverlay(), holder.imgAnswer);
            } else {
                holder.imgAnswer.setImageResource(0);
                holder.imgAnswer.setVisibility(View.INVISIBLE);
            }
            //图片、视频或音频
            if (items.get(position).getAttachments() != null && items.get(position).getAttachments().size() > 0) {
                holder.flPicormedia.setVisibility(View.VISIBLE);
                // The attachments are copied into a new list for the grid adapter. Only the first
                // attachment's type decides which media view is shown.
                List<PostAttachments> pics = new ArrayList<PostAttachments>();
                for (int j = 0; j < items.get(position).getAttachments().size(); j++) {
                    pics.add(items.get(position).getAttachments().get(j));

                }
                if (pics.get(0).getType().equals("image")) {

                    holder.rlIvMedia.setVisibility(View.GONE);
                    holder.rlMusic.setVisibility(View.GONE);
                    holder.gvPic.setVisibility(View.VISIBLE);
                    // A new grid adapter is built on every bind, so a recycled row's grid shows
                    // this post's images.
                    holder.gvPic.setAdapter(new LearnPicGridAdapter(context, pics, holder.gvPic));
                } else if (pics.get(0).getType().equals("video")) {
                    holder.gvPic.setVisibility(View.GONE);
                    holder.rlMusic.setVisibility(View.GONE);
                    holder.rlIvMedia.setVisibility(View.VISIBLE);
                    MyUniversalImageLoaderUtil.initImage(pics.get(0).getThumbnail(), holder.ivMedia);
                } else if (pics.get(0).getType().equals("audio")) {
                    holder.gvPic.setVisibility(View.GONE);
                    holder.rlIvMedia.setVisibility(View.GONE);
                    holder.rlMusic.setVisibility(View.VISIBLE);
                    if (holder.tvMusicContent != null) {
                        holder.tvMusicContent.setText(pics.get(0).getTitle());
                    }
                    if (holder.tvMusicSize != null) {
                        // Duration is split into minutes and seconds: 125 gives 2'5", 120 gives
                        // 2', 45 gives 45", and 0 gives 0".
                        int minutes = pics.get(0).getDuration() / 60;
                        int seconds = pics.get(0).getDuration() % 60;
                        if (minutes > 0) {
                            if (seconds > 0) {
                                holder.tvMusicSize.setText(minutes + "'" + seconds + "\"");
                            } else {
                                holder.tvMusicSize.setText(minutes + "'");
                            }

                        } else {
                            holder.tvMusicSize.setText(seconds + "\"");
                        }

                    }
                    MyUniversalImageLoaderUtil.initImage(pics.get(0).getThumbnail(), holder.ivMusic);


                } else {
                    // A first attachment of an unrecognised type hides the whole media frame, the
                    // same as having no attachments.
                    holder.gvPic.setVisibility(View.GONE);
                    holder.rlIvMedia.setVisibility(View.GONE);
                    holder.rlMusic.setVisibility(View.GONE);
                    holder.flPicormedia.setVisibility(View.GONE);
                }

            } else {
                holder.gvPic.setVisibility(View.GONE);
                holder.rlIvMedia.setVisibility(View.GONE);
                holder.rlMusic.setVisibility(View.GONE);
                holder.flPicormedia.setVisibility(View.GONE);
            }
            // When userOfficial is 1 the nickname is followed by a space, then an icon span drawn
            // over a second space; otherwise the nickname is shown alone.
            if (String.valueOf(items.get(position).getUserOfficial()) != null && items.get(position).getUserOfficial() == 1) {//自媒体号
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(items.get(position).getNickName() + " ");
                SpannableStringBuilder iconBuilder = new SpannableStringBuilder(" ");
                //添加相应的图片或者说表情，代替" "
                iconBuilder.setSpan(new MyImgSpan(context, R.mipmap.userofficial), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(iconBuilder);
                holder.tvEgentname.setText(builder);
            } else {
                holder.tvEgentname.setText(items.get(position).getNickName());
            }

            // A null or empty excerpt sets the text view GONE so it takes no height.
            if (items.get(position).getExcerpt() != null && items.get(position).getExcerpt().length() != 0) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(items.get(position).getExcerpt());
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }
            // The new-post badge shows for isNew 1 in every list except 我的收藏.
            if (items.get(position).getIsNew() == 1 && (listType == null || !listType.equals("我的收藏"))) {
                holder.ivIsnew.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsnew.setVisibility(View.GONE);
            }
            if (listType != null && listType.equals("我的收藏")) {
                holder.tvTime.setText(MyDateTime.getInstance().getShortTime(items.get(position).getCollectedTime()));
            } else {
                holder.tvTime.setText(MyDateTime.getInstance().getShortTime(items.get(position).getCreationTime()));
            }

            holder.tvReplyCount.setText(items.get(position).getReplyCount() + "");
            holder.tvReadCount.setText(items.get(position).getViewCount() + "");

            //头像
            MyUniversalImageLoaderUtil.initImage(items.get(position).getAvatar(), holder.cimgEgent);
            holder.rlDeleteCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeleteCollect(items.get(position).getPostId() + "", "0");
                }
            });
            // Same swipe handling as the compact row but casting the tag to ViewHolder. The shared
            // R.id.hsv id lets a press here close an open row of either layout.
            if (listType != null && listType.equals("我的收藏")) {
                convertView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (swipedView != null) {
                                    // The open row may be of the other layout, so its holder type is unknown here.
                                    ((HorizontalScrollView) swipedView.findViewById(R.id.hsv)).smoothScrollTo(0, 0);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                isSwiped = true;
                                return false;
                            default:
                                return false;
                        }
                        //按滑出的距离决定展开还是收起删除按钮
                        ViewHolder holder = (ViewHolder) v.getTag();
                        swipedView = v;
                        int scrollX = holder.hSView.getScrollX();
                        int width = holder.rlDeleteCollect.getWidth();
                        if (scrollX < width / 2) {
                            holder.hSView.smoothScrollTo(0, 0);
                            isSwiped = false;
                        } else {
                            holder.hSView.smoothScrollTo(width, 0);
                            isSwiped = true;
                        }
                        return true;
                    }


                });
                resetScroll(holder.hSView);
            } else {
                holder.hSView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);

                        return true;
                    }
                });
                holder.rlDeleteCollect.setVisibility(View.GONE);
            }
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSwiped) {
                        if (clickListener != null)
                            clickListener.onClick(position);

                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Builds the title shared by both layouts, in this order: a top icon for topFlag 1 or 2, a
     * grey category prefix, the title, then tag icons. Each icon is a MyImgSpan laid over one
     * space character.
     */
    private SpannableStringBuilder buildTitle(int position) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        if (items.get(position).getTopFlag() == 1 || items.get(position).getTopFlag() == 2) {
            // Two spaces: the icon covers the first and the second separates it from the title.
            SpannableStringBuilder builder = new SpannableStringBuilder("  ");
            //添加相应的图片或者说表情，代替" "
            builder.setSpan(new MyImgSpan(context, R.mipmap.icontop), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(0, 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.append(builder);
        }
        // The prefix appears only in 培训 and 我的收藏 lists. For category "AB" the text is "[AB] ", and
        // the grey span covers the first four characters, "[AB]", leaving the trailing space
        // uncoloured.
        if (items.get(position).getCategory() != null && listType != null && (listType.equals("培训") || listType.equals("我的收藏"))) {
            String s = "[" + items.get(position).getCategory() + "] ";
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            builder.setSpan(new ForegroundColorSpan(Color.rgb(66, 66, 66)), 0, (items.get(position).getCategory().length() + 2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleBuilder.append(builder);
        }
        titleBuilder.append(items.get(position).getTitle());
        // Tag icons go after one leading space, each on its own appended space: value 2 maps to
        // iconjing2 and 3 to iconhot2. A single tag of any other value gets a space but no icon.
        // More than three tags append only the leading space.
        if (items.get(position).getTags() != null && items.get(position).getTags().length > 0) {
            int[] tag = items.get(position).getTags();
            SpannableStringBuilder tagBuilder = new SpannableStringBuilder(" ");
            tagBuilder.setSpan(0, 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tag.length == 1) {
                tagBuilder.append(" ");
                if (tag[0] == 2) {
                    tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (tag[0] == 3) {
                    tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (tag.length == 2) {
                // With two tags a leading 1 lets the second value pick the icon at index 1, so {1,
                // 3} shows iconhot2 there. A leading 2 shows iconjing2 at 1 and iconhot2 at 2
                // whatever the second value is. Any other leading value shows no icon.
                tagBuilder.append("  ");
                if (tag[0] == 1) {
                    if (tag[1] == 2) {
                        tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (tag[1] == 3) {
                        tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (tag[0] == 2) {
                    tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 2, 2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (tag.length == 3) {
                // Three tags always show iconjing2 then iconhot2, whatever their values.
                tagBuilder.append("   ");
                tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconjing2), 1, 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagBuilder.setSpan(new MyImgSpan(context, R.mipmap.iconhot2), 2, 2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleBuilder.append(tagBuilder);
        }
        return titleBuilder;
    }

    /**
     * Returns the list's own item object, so changes made to it show after the next
     * notifyDataSetChanged.
     */
    public JianghuPostListInfo getPost(int position) {
        return items.get(position);
    }

    /**
     * Uses scrollTo rather than smoothScrollTo, so a recycled row is already closed when it is
     * drawn with its new item.
     */
    private void resetScroll(HorizontalScrollView hSView) {
        if (hSView.getScrollX() != 0) {
            hSView.scrollTo(0, 0);
            isSwiped = false;
        }
    }

    /**
     * Toggles the favoured flag of every item with the event's post id, moving favourCount by one
     * to match. A flag of 1 becomes 0 with the count minus one, and 0 becomes 1 with the count
     * plus one. Other flag values are left alone. The event's own flag is never read, so two calls
     * restore the item.
     */
    public void onFavourEvent(PostCarrier event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPostId() == (event.getPost().getPostId())) {
                if (items.get(i).getFavouredByUser() == 1) {
                    items.get(i).setFavouredByUser(0);
                    items.get(i).setFavourCount(items.get(i).getFavourCount() - 1);
                    notifyDataSetChanged();
                } else if (items.get(i).getFavouredByUser() == 0) {
                    items.get(i).setFavouredByUser(1);
                    items.get(i).setFavourCount(items.get(i).getFavourCount() + 1);
                    notifyDataSetChanged();
                }

            }
        }
    }


    /**
     * Toggles the collected flag of every matching item between 1 and 0, leaving other values
     * alone; like onFavourEvent, a repeated event undoes itself.
     */
    public void onCollectEvent(PostHolder event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPostId() == (event.getPost().getPostId())) {
                if (items.get(i).getCollectedByUser() == 1) {
                    items.get(i).setCollectedByUser(0);
                    notifyDataSetChanged();
                } else if (items.get(i).getCollectedByUser() == 0) {
                    items.get(i).setCollectedByUser(1);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Copies the reply count from the event's post instead of counting, so a repeated event leaves
     * the same value.
     */
    public void onReplyEvent(PostWrapper event) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPostId() == (event.getPost().getPostId())) {
                items.get(i).setReplyCount(event.getPost().getReplyCount());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes every item with this id and refreshes after each removal; an id not in the list
     * changes nothing.
     */
    public void removePost(int postId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPostId() == (postId)) {
                // The next item moves into slot i, so i is checked again.
                items.remove(i--);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the first item with this id, or null when none matches.
     */
    private JianghuPostListInfo findPost(int postId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPostId() == (postId)) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Views of the fuller row layout. The fields stay package-private because ButterKnife.bind,
     * called in the constructor, fills them through the binder in this package.
     */
    class ViewHolder {
        @Bind(R.id.tv_egentname)
        TextView tvEgentname;
        @Bind(R.id.cimg_egent)
        CircleImageView cimgEgent;
        @Bind(R.id.img_answer)
        ImageView imgAnswer;
        @Bind(R.id.ll_egent)
        RelativeLayout llEgent;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.gv_pic)
        GridView gvPic;
        @Bind(R.id.iv_media)
        ImageView ivMedia;
        @Bind(R.id.fl_picormedia)
        FrameLayout flPicormedia;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_reply_count)
        TextView tvReplyCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.iv_music)
        ImageView ivMusic;
        @Bind(R.id.tv_music_content)
        TextView tvMusicContent;
        @Bind(R.id.tv_music_size)
        TextView tvMusicSize;
        @Bind(R.id.rl_music)
        RelativeLayout rlMusic;
        @Bind(R.id.view)
        View viewLine;
        @Bind(R.id.rl_iv_media)
        RelativeLayout rlIvMedia;
        @Bind(R.id.iv_isnew)
        ImageView ivIsnew;

        @Bind(R.id.rl_delete_collect)
        RelativeLayout rlDeleteCollect;
        @Bind(R.id.ll_content)
        LinearLayout content;
        @Bind(R.id.hsv)
        HorizontalScrollView hSView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the compact layout, filled the same way in its constructor. It shares the ids that
     * the swipe code looks up.
     */
    class ViewHolderZixun {
        @Bind(R.id.iv_zixun)
        ImageView ivZixun;
        @Bind(R.id.tv_zixuntitle)
        TextView tvZixuntitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_reply_count)
        TextView tvReplyCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.iv_isnew)
        ImageView ivIsnew;
        @Bind(R.id.rl_delete_collect)
        RelativeLayout rlDeleteCollect;
        @Bind(R.id.ll_content)
        LinearLayout content;
        @Bind(R.id.hsv)
        HorizontalScrollView hSView;

        ViewHolderZixun(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Hands postId and del to CollectPost with this callback. A failure, or an errorCode other
     * than 10000, shows a short 操作失败 toast and leaves the list unchanged.
     */
    private void requestDeleteCollect(final String postId, final String del) {
        final StringCallback callback = new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String content) {
                Gson gson = new Gson();
                AddPostShareEntity entity = gson.fromJson(content, AddPostShareEntity.class);
                if (entity.getErrorCode() == 10000) {
                    PostHolder post = new PostHolder();
                    // findPost must run before removePost; otherwise it would find nothing and the
                    // event would carry null. Every caller here builds postId from an int, so
                    // parsing it back succeeds. Posted plain, not sticky: a sticky one reached every
                    // list created later, before its adapter existed.
                    post.setPost(findPost(Integer.parseInt(postId)));
                    EventBus.getDefault().post(post);
                    removePost(Integer.parseInt(postId));
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        new CollectPost(postId, del, callback);
    }

    /**
     * The negation of the shared swipe flag: false from the first move in any row until a row
     * snaps closed or a scrolled recycled row is reset.
     */
    public boolean isNotSwiped() {
        return !isSwiped;
    }
}
