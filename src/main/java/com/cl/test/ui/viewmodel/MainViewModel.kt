/*
 * The Home tab's view model; it holds the API service for the tab's calls.
 */
package com.cl.test.ui.viewmodel

import com.cl.test.net.ApiService
import com.elvofen.mvvm.base.viewmodel.BaseViewModel

class MainViewModel(private val apiService: ApiService) : BaseViewModel()
