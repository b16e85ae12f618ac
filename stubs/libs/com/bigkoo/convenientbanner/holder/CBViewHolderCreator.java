// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder), which is not served here: only the calls HairDetailActivity makes.
package com.bigkoo.convenientbanner.holder;

/** Makes one page holder; what it returns must be a {@link Holder} of the banner's item type. */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
