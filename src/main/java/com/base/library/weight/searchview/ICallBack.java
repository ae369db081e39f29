/*
 * Callback contract handing a chosen map search suggestion back to the caller.
 */
package com.base.library.weight.searchview;

import com.baidu.mapapi.search.sug.SuggestionResult;

public interface ICallBack
{
   void  SearchAciton(SuggestionResult.SuggestionInfo info);
}
