package com.solvotro.android.framework.mvb;

/**
 * A business whose host may be a fragment; it is bound the same way as any other business.
 */
public abstract class BaseFragmentBusiness<VH extends BaseViewHolder> extends BaseBusiness<VH> {
}
