package com.ellevik.ybcomponent.base.adapter.delegate;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.IntRange;

import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.IItemData;
import com.ellevik.ybcomponent.base.adapter.IItemDataDao;
import com.ellevik.ybcomponent.base.adapter.IItemHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeListener;

import java.util.List;

/**
 * 控制、代理多选功能
 */
public interface IDelegateMultiSelect<
        E extends IItemData,
        H extends BaseViewHolder> extends IItemDataDao<E>, IItemHolder<H> {

    /**
     * 是否启用多选功能
     */
    boolean isEnableMultiSelect();

    /**
     * 设置是否启用多选功能
     * 多选后将列表第一条添加到已选择列表
     * @param enable true = 启用，false = 禁用
     */
    void setEnableMultiSelect(boolean enable);

    /**
     * 设置是否启用多选功能
     * @param enable true = 启用，false = 禁用
     */
    void setEnableMultiSelectAndInit(boolean enable);

    /**
     * 替换最后选择的
     * 如：最多选择2个，正常选择为第一个为选择状态1，第二和第三个为选择状态2，如果不替换则无法选择
     *    那么如果替换就可以选择并把第一个状态改为0，第二个状态改为1，第三个状态2
     */
    void setReplaceLastSelect(boolean replaceLastSelect);

    /**
     * 是否替换最后选择的
     */
    boolean isReplaceLastSelect();

    /**
     * 获取选中的数量
     */
    int getSelectedCount();

    /**
     * 是否存在已选择的
     */
    boolean isExistSelect();

    /**
     * 插入指定位置（批量）数据，多选的话根据isSelected状态插入已选择列表
     * @param index      指定位置
     * @param isMulti    是否处于多选状态
     * @param dataList   数据源
     */
    boolean addItemData(int index, boolean isMulti, List<E> dataList);

    /**
     * Single-item form of the indexed batch insert above. index and isMulti mean the same thing.
     * When isMulti is true, the item's isSelected state decides whether it joins the selected
     * list.
     */
    boolean addItemData(int index, boolean isMulti, E data);

    /**
     * Batch insert with no index. isMulti works as in the indexed form, and the implementation
     * decides where the items go.
     */
    boolean addItemData(boolean isMulti, List<E> dataList);

    /**
     * Single-item insert with no index. isMulti works as in the indexed form, and the
     * implementation decides where the item goes.
     */
    boolean addItemData(boolean isMulti, E data);

    /**
     * 设置数据源（指定位置的多选数据）
     * @param index         指定位置
     * @param isMulti       是否处于多选状态
     * @param dataList      数据源
     */
    E setItemData(int index, boolean isMulti, E dataList);

    /**
     * 设置当前列表为多选状态（自动添加多选状态）
     */
    boolean addMultiSelectStatus();

    /**
     * selectedFirst means the same as in setMinMultiSelectCount: whether the first list entry is
     * added to the selection straight away. Do not combine this with setting states yourself at
     * initialisation, because the default first-item selection and caller-set states are mutually
     * exclusive. Mixing them can give wrong selected counts or counts that pile up.
     */
    boolean addMultiSelectStatus(boolean selectedFirst);


    /**
     * 删除指定位置数据的多选状态（多选时删除）
     * @param position 指定索引位置
     */
    boolean removeMultiSelectStatus(int position);
    /**
     * 删除指定数据的多选状态（多选时删除）
     * @param data 指定数据
     */
    boolean removeMultiSelectStatus(E data);

    /**
     * 获取多选状态值（多选状态下根据position获取多选状态，未知维度时使用）
     * @param position 必须为有效位置，否则会抛出异常（{@link IndexOutOfBoundsException}）
     * @return 是否选择
     */
    boolean getMultiSelectStatus(int position);


    /**
     * 设置指定位置的数据状态
     * @param position   指定位置
     * @param isSelected 是否选择
     */
    void setMultiSelectStatus(int position, boolean isSelected);


    /**
     * 设置所有选择状态（请注意：该方法未改变多选状态，请勿在未知维度情况下使用，否则可能会越界异常）
     * @param isSelected true = 全选，false = 清空选择
     */
    void setMultiSelectStatusAll(boolean isSelected);

    /**
     * 判断是否全选了所有已选择的
     * 注意：若未启动多选功能会永远返回false
     */
    boolean isSelectedAll();

    /**
     * 切换第一个状态设置
     * @param selected 是否选择第一个
     * @return 是否设置成功
     */
    boolean setMultiSelectStatusOfFirst(boolean selected);

    /**
     * 切换任意位置状态
     * @param selected 是否选择第一个
     * @return 是否设置成功
     */
    boolean setMultiSelectStatusOfFirst(int position, boolean selected);

    /**
     * 切换最后的第一个状态设置
     * @param selected 是否选择第一个
     * @return 是否设置成功
     */
    boolean setMultiSelectStatusOfLast(boolean selected);

    /**
     * 切换任意位置状态
     * @param selected 是否选择第一个
     * @return 是否设置成功
     */
    boolean setMultiSelectStatusOfLast(int position, boolean selected);

    /**
     * 切换状态统计（不会触发点击事件）
     * @param position 指定位置
     */
    void switchMultiSelectStatus(int position);

    /**
     * 切换所有状态
     */
    void switchMultiSelectStatusAll();

    /**
     * 清空多选状态列表
     */
    void clearMultiSelectStatus();

    /**
     * 获取已选择的数据
     * @return 返回已选择的数据集合
     */
    List<E> getMultiSelectDataList();

    /**
     * 添加指定位置的多选状态（多选）
     * @param position 指定位置
     */
    void addMultiSelectStatus(int position);
    /**
     * Like the one-argument form, but the added position starts in the given state. States set
     * this way during initialisation count as the caller's own initial selection. Per
     * isFirstSelectOfMinCount, that excludes the framework's default first-item selection, so use
     * only one of the two approaches.
     */
    void addMultiSelectStatus(int position, boolean isSelected);

    /**
     * 获取已选择的多选状态集合
     */
    List<Boolean> getMultiSelectStatusAll();

    /**
     * 设置多选相应类型item
     */
    void setItemClickType(int type);

    /**
     * 控制多选控件
     * 会执行相应多选事件，内部已处理点击与多选逻辑
     *
     * @param view          view
     * @param position      位置
     */
    @SuppressLint("ClickableViewAccessibility")
    void delegateMultiView(View view, int position);

    /**
     * 代理多选点击事件（item点击或View点击事件里使用），只代理点击，请勿重复处理点击事件，交由外部处理，注意注意！！！
     *
     * @param view     view
     * @param position 位置
     */
    void delegateMultiViewClick(View view, int position);

    /**
     * 是否自动选择隐藏的item的最大位置
     * @param autoSelect 是否选择
     */
    void setAutoSelectHideItem(boolean autoSelect);

    /**
     * 获取最小选择个数（多选状态下）
     */
    int getMinMultiSelectCount();

    /**
     * 获取最大选择个数（多选状态下）
     */
    int getMaxMultiSelectCount();

    /**
     * 设置最大选择个数（多选状态下）
     */
    void setMaxMultiSelectCount(@IntRange(from = -1) int count);

    /**
     * 设置最小选择个数（多选状态下）
     * 为0时不处理，大于0时需要选择至少几个
     */
    void setMinMultiSelectCount(@IntRange(from = 0) int count);

    /**
     * 设置最小选择个数（多选状态下）
     * 为0时不处理，大于0时需要选择至少几个
     * @param count 选择数量
     * @param selectedFirst 是否选择列表第一条数据（直接添加第一条到列表中）
     */
    void setMinMultiSelectCount(@IntRange(from = 0) int count, boolean selectedFirst);

    /**
     * 设置最小选择个数（多选状态下）
     * 为0时不处理，大于0时需要选择至少几个
     * @param minCount 最小选择个数，必须要选择几个
     * @param maxCount 最大选择个数，能选择多少个
     */
    void setMinMultiSelectCount(@IntRange(from = 0) int minCount, @IntRange(from = 0) int maxCount);

    /**
     * 设置最小选择个数（多选状态下）
     * 为0时不处理，大于0时需要选择至少几个
     * @param minCount 最小选择个数，必须要选择几个
     * @param maxCount 最大选择个数，能选择多少个
     * @param selectedFirst 是否选择列表第一条数据（直接添加第一条到列表中）
     */
    void setMinMultiSelectCount(@IntRange(from = 0) int minCount,
                                        @IntRange(from = 0) int maxCount,
                                        boolean selectedFirst);

    /**
     * 获取多选开始索引位置（多选状态下）
     */
    int getStartPositionOfMinCount();

    /**
     * 切换第一条状态选择（多选状态下）
     * 1.默认启动/设置多选时都会切换第一条状态选择，如：setMinMultiSelectCount(@IntRange(from = 0) int count)
     * 2.当客户主动（初始化时）使用setMultiSelectStatus(int position, boolean isSelected);、setMultiSelectStatusAll(false);
     *   等方式设置多选状态时，相当于选择了初始值而框架默认选择与客户设置模式互斥
     *   否则容易造成多选数量错误、状态错误及多选数量叠加
     */
    boolean isFirstSelectOfMinCount();

    /**
     * 多选最小最大个数变更监听
     * @param listener OnMultiSelectChangeListener
     */
    void setOnMultiSelectChangeListener(OnMultiSelectChangeListener<H> listener);
}
