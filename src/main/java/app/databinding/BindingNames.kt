package app.databinding

/** fragment_story's binding (FeedLandscapeBindingImpl) under the name the story list calls it by. */
typealias FragmentStoryBinding = RefreshListLayoutBinding
