/*
 * Shows one flare group passed in through the arguments: a header with its name, a paid badge, an
 * item count and a banner, above a four-column grid of its items. initView builds the list,
 * adapter and header, and the data is filled in only by lazyEvent, which reads the FlareEntity
 * back from the arguments; until then flareEntity is null. Tapping an item asks the presenter to
 * download it. When the presenter calls editFlare, the item is posted on the EventBus and the
 * fragment backs out. A scroll listener shows a title copy of the name once the list has scrolled
 * past a threshold.
 */
package com.belravan.photofilters.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belravan.photofilters.R;
import com.belravan.photofilters.adapter.FlareItemAdapter;
import com.belravan.photofilters.base.ui.BaseFragment;
import com.belravan.photofilters.bean.FlareEntity;
import com.belravan.photofilters.bean.api.FlareBean;
import com.belravan.photofilters.contract.FlareContract;
import com.belravan.photofilters.presenter.FlarePresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.GlideApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlareFragment extends BaseFragment<FlarePresenter> implements FlareContract.View {
    @BindView(R.id.rv_flare)
    RecyclerView mList;
    /**
     * These four header views are not annotated because they live in the separately inflated
     * header layout; initHearerView looks them up by hand.
     */
    ImageView mBanner;
    TextView mName;
    ImageView mPaid;
    TextView mNum;
    @BindView(R.id.tv_name_title)
    TextView mNameTitle;
    private FlareEntity flareEntity;
    private FlareItemAdapter flareItemAdapter;

    /**
     * Stores the entity as a Parcelable under Constants.INTENT_KEY, which is where lazyEvent reads
     * it from.
     */
    public static FlareFragment newInstance(FlareEntity flareEntity) {
        Bundle args = new Bundle();
        args.putParcelable(Constants.INTENT_KEY, flareEntity);
        FlareFragment fragment = new FlareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fragmentInject() {
        // Lets the fragment component set the presenter field (see FlareFragment_MembersInjector).
        fragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // Inflated with no parent so it can be handed to the adapter as a header row.
        View header = getLayoutInflater().inflate(R.layout.header_flare, null);
        initHearerView(header);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        mList.setLayoutManager(gridLayoutManager);
        mList.setNestedScrollingEnabled(false);
        // Created with no data; lazyEvent supplies the items through setNewData.
        flareItemAdapter = new FlareItemAdapter(null);
        mList.setAdapter(flareItemAdapter);
        flareItemAdapter.addHeaderView(header);
        flareItemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The position indexes the entity's own list, which is the same list given to the
            // adapter in lazyEvent.
            FlareBean flareBean = flareEntity.getList().get(position);
            mPresenter.downLoadFlare(flareBean);
        });
        // Scroll threshold for the title: the title becomes visible only once the list's scroll
        // offset passes this.
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_56);

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // computeVerticalScrollOffset is the total pixels scrolled and the test is strict.
                // For example, with a threshold of 100 px, an offset of 101 shows the title and an
                // offset of 100 hides it again.
                if (mList.computeVerticalScrollOffset() > offset) {
                    mNameTitle.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so hiding the title does not shift the layout.
                    mNameTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void initHearerView(View header) {
        mName = header.findViewById(R.id.tv_name);
        mPaid = header.findViewById(R.id.tv_paid);
        mNum = header.findViewById(R.id.tv_num);
        mBanner = header.findViewById(R.id.iv_banner);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flare;
    }

    @Override
    public void showFlareList(List<FlareEntity> list) {

    }

    @Override
    public void lazyEvent() {
        // Requires the arguments set by newInstance; the name fields are filled only after the
        // header views were found in initView.
        Bundle arguments = getArguments();
        flareEntity = arguments.getParcelable(Constants.INTENT_KEY);
        mName.setText(flareEntity.getName());
        mNameTitle.setText(flareEntity.getName());

        if (flareEntity.isIsPaid()) {
            mPaid.setVisibility(View.VISIBLE);
        } else {
            mPaid.setVisibility(View.INVISIBLE);
        }
        // The count shown is the size of the entity's list, so a group of 12 items formats
        // R.string.flare_num with 12.
        mNum.setText(getString(R.string.flare_num, flareEntity.getList().size()));
        // The banner URL substitutes the entity's path into the format. The same colour serves as
        // the placeholder while loading and as the fallback on error.
        GlideApp.with(requireContext())
                .load(String.format(Constants.FLARE_PARENT_BANNER_URL_FORMAT, flareEntity.getPath()))
                .error(R.color.backg_ef3)
                .placeholder(R.color.backg_ef3)
                .into(mBanner);
        // Replaces the adapter's initial null data with the group's items.
        flareItemAdapter.setNewData(flareEntity.getList());
    }

    @Override
    public void editFlare(FlareBean flareBean) {
        // Posts the chosen item to EventBus subscribers, then leaves this screen.
        EventBus.getDefault().post(flareBean);
        requireActivity().onBackPressed();
    }

}
