package app.feature.phrase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.bridge.Strings;
import app.core.cache.store.CacheProvider;
import app.label.Label;
import app.net.base.ApiResult;
import app.ui.PhraseDetailActivity;

// The phrase channel's page: the phrases shown so far, each opening the quiz; a right answer adds its user's row.
public final class PhraseListFragment extends Fragment {
    public final PhraseAdapter adapter = new PhraseAdapter();
    public PhraseViewModule viewModel;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, CacheProvider.INSTANCE.createConfig(requireActivity())).get(PhraseViewModule.class);
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), this::showState);
        adapter.setOnItemClickListener((a, v, position) -> openPhrase(position));
        EventBus.getDefault().register(this);
        viewModel.loadRoboUsers();
    }

    @SuppressWarnings("unchecked")
    public void showState(ApiResult state) {
        if (state instanceof ApiResult.ApiResponse && ((ApiResult.ApiResponse<?>) state).getData() instanceof List) {
            ApiResult.ApiResponse<?> response = (ApiResult.ApiResponse<?>) state;
            adapter.setList(new ArrayList<>((List<PhraseBean>) response.getData()));
            if (response.getCode() >= 0) {
                recyclerView.scrollToPosition(response.getCode());
            }
        }
    }

    public void openPhrase(int position) {
        if (adapter.getItem(position).getItemType() != 1) {
            return;
        }
        Intent intent = new Intent(requireContext(), PhraseDetailActivity.class);
        intent.putExtra(Strings.decode(""), PhraseState.favorites.indexOf(adapter.getItem(position)));
        startActivity(intent);
    }

    // The quiz's result: after a right answer its user joins the list and the next phrase follows.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(Label result) {
        if (result.getId() == 1) {
            viewModel.addUser(result.getCode(), new RoboUserBean(result.getName(), result.getTag()));
            viewModel.showNextPhrase();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
